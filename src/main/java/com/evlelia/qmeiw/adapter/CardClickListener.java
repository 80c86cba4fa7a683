/*
 * Sends a click on a share card to the adapter's ItemClickListener with the card's bound position;
 * CardListAdapter.bindItem sets it on the card's layout, and nothing happens while no listener is
 * set.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

import com.evlelia.qmeiw.callback.ItemClickListener;

final class CardClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    final int position;

    CardClickListener(CardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        ItemClickListener listener = CardListAdapter.getListener(this.adapter);
        if (listener != null) {
            listener.onItemClick(it, this.position);
        }
    }
}
