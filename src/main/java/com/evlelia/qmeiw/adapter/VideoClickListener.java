package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

/**
 * Looks up the listener on every click, so one set after binding still applies. If no listener is
 * set, the click is ignored.
 */
final class VideoClickListener implements View.OnClickListener {
   final VideoListAdapter adapter;
   final int position;
   
   @Override
   public final void onClick(View view) {
      RecyclerItemListener listener = VideoListAdapter.getListener(this.adapter);
      if(listener != null) {
         listener.onRecyclerViewClick(view, this.position);
      }
   }
   
   VideoClickListener( VideoListAdapter adapter,  int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
