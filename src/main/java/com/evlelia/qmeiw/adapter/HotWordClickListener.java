/*
 * Passes a tap on a hot word to the owning HotWordAdapter's listener, along with the tapped view
 * and the row position taken at bind time; a null listener ignores the tap.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

class HotWordClickListener implements View.OnClickListener {

  HotWordClickListener(HotWordAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override public void onClick(View view) {
    RecyclerItemListener listener = owner.listener;
    if (listener != null)
      listener.onRecyclerViewClick(view, position);
  }
  final HotWordAdapter owner;
  final int position;
}
