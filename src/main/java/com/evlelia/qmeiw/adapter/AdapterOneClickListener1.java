package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

/**
 * Forwards a click on one article list row to the adapter's RecyclerItemListener, tagged with the
 * row position captured at bind time.
 */
final class AdapterOneClickListener1 implements View.OnClickListener {

    final ArticleListAdapter adapter;
    final int position;

    AdapterOneClickListener1(ArticleListAdapter articleListAdapter, int i) {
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
