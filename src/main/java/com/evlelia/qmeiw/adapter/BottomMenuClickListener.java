/*
 * Relays a tap on one bottom-menu row to the owning adapter's listener, passing the tapped view
 * and the position captured at bind time; with no listener set, the tap is dropped.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

class BottomMenuClickListener implements View.OnClickListener {

  BottomMenuClickListener(BottomMenuAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override public void onClick(View view) {
    RecyclerItemListener listener = owner.listener;
    if (listener != null)
      listener.onRecyclerViewClick(view, position);
  }

  final BottomMenuAdapter owner;
  final int position;
}
