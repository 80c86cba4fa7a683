/*
 * Keeps the single label TextView of a row, found once by id when the holder is built.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public class TextHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public TextHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.label);
    }
}
