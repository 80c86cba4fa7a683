package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

/**
 * Looks up the listener on every click, so one set after binding still applies. If no listener is
 * set, the click is ignored.
 */
final class TaskClickListener implements View.OnClickListener {
   final TaskListAdapter adapter;
   final int position;
   
   @Override
   public final void onClick(View view) {
      RecyclerItemListener listener = TaskListAdapter.getListener(this.adapter);
      if(listener != null) {
         listener.onRecyclerViewClick(view, this.position);
      }
   }
   
   TaskClickListener( TaskListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
