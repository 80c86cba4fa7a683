/*
 * Handles a tap on a history row's container by passing the container view and the bound position
 * to the owning adapter's listener, or does nothing when no listener is set.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

class StringItemClickListener implements View.OnClickListener {

  StringItemClickListener(SearchHistoryAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override public void onClick(View view) {
    RecyclerItemListener listener = owner.listener;
    if (listener != null)
      listener.onRecyclerViewClick(view, position);
  }

  final SearchHistoryAdapter owner;
  final int position;
}
