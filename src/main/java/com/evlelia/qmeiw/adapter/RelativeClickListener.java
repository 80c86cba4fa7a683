/*
 * Handles clicks on default relative cards. The adapter and bind-time position are fixed at
 * construction, and a click forwards the view and that position to the adapter's current listener
 * when it is not null.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

final class RelativeClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;
    final int position;

    @Override
    public final void onClick(View view) {
            RecyclerItemListener listener = ArticleAdapter.getClickListener(adapter);
            if(listener != null) {
                listener.onRecyclerViewClick(view, position);
            }

    }

    RelativeClickListener(ArticleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
