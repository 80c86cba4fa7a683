/*
 * Handles a tap on a history row's icon by calling the owning adapter's listener with the icon
 * view and the row position from bind time; nothing happens while that listener is null.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

class StringItemActionClickListener implements View.OnClickListener {

  StringItemActionClickListener(SearchHistoryAdapter owner, int position) {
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
