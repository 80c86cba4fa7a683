/*
 * Relays a tap on an ArticleAdapter item to the listener returned by
 * ArticleAdapter.getClickListener at click time, with the view and the position fixed at
 * construction; a null listener drops the tap.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

final class GridClickListener implements View.OnClickListener {

  GridClickListener(ArticleAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  public final void onClick(View view) {
    RecyclerItemListener listener = ArticleAdapter.getClickListener(owner);
    if (listener != null)
      listener.onRecyclerViewClick(view, position);
  }

  final ArticleAdapter owner;
  final int position;
}
