/*
 * Forwards a click on a second-level comment's like-count text to CommentTwoListAdapter's
 * RecyclerItemListener, with that TextView and the row position fixed at bind time; a missing
 * listener makes the click do nothing.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

final class CommentTwoLikeCountClickListener implements View.OnClickListener {

    final CommentTwoListAdapter adapter;
    final int position;

    CommentTwoLikeCountClickListener(CommentTwoListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RecyclerItemListener listener = CommentTwoListAdapter.getListener(this.adapter);
        if (listener != null) {
            listener.onRecyclerViewClick(view, this.position);
        }
    }
}
