/*
 * Forwards a click on a first-level comment's like icon to CommentListAdapter's
 * RecyclerItemListener, with that ImageView and the row position captured at bind time; without a
 * listener set, the click does nothing.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

final class CommentLikeIconClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final int position;

    CommentLikeIconClickListener(CommentListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RecyclerItemListener listener = CommentListAdapter.getListener(this.adapter);
        if (listener != null) {
            listener.onRecyclerViewClick(view, this.position);
        }
    }
}
