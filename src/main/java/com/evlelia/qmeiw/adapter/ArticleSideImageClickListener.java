package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

/**
 * Forwards a click on a side-image (M_PL_TR) row of ArticleListAdapter to the adapter's
 * RecyclerItemListener, tagged with the row position captured at bind time. Like its siblings,
 * it is not created at present.
 */
final class ArticleSideImageClickListener implements View.OnClickListener {

    final ArticleListAdapter adapter;
    final int position;

    ArticleSideImageClickListener(ArticleListAdapter articleListAdapter, int i) {
        this.adapter = articleListAdapter;
        this.position = i;
    }

    /**
     * The listener is fetched when the click happens, not at construction, so a setListener call
     * after binding still takes effect. With no listener the click is dropped.
     */
    @Override
    public final void onClick(View view) {
        RecyclerItemListener listener = ArticleListAdapter.getListener(this.adapter);
        if (listener != null) {
            listener.onRecyclerViewClick(view, this.position);
        }
    }
}
