package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

/**
 * Same forwarding as ArticleSideImageClickListener, for a multi-image (M_TT_PB3) row. Each
 * instance keeps the position it was bound with.
 */
final class ArticleMultiImageClickListener implements View.OnClickListener {

    final ArticleListAdapter adapter;
    final int position;

    ArticleMultiImageClickListener(ArticleListAdapter articleListAdapter, int i) {
        this.adapter = articleListAdapter;
        this.position = i;
    }

    /**
     * The listener is read at click time. With no listener the click is ignored.
     */
    @Override
    public final void onClick(View view) {
        RecyclerItemListener listener = ArticleListAdapter.getListener(this.adapter);
        if (listener != null) {
            listener.onRecyclerViewClick(view, this.position);
        }
    }
}
