/*
 * Forwards a click to StringListAdapter's listener field with the position captured at
 * construction, reading the field at click time; a null field means nothing happens.
 */
package com.evlelia.qmeiw.adapter;

import android.view.View;

class LabelClickListener implements View.OnClickListener {

    final StringListAdapter adapter;
    final int position;

    LabelClickListener(StringListAdapter stringListAdapter, int i) {
        this.adapter = stringListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onRecyclerViewClick(view, this.position);
        }
    }
}
