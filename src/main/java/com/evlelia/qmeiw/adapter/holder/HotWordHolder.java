/*
 * Keeps the hot_word TextView of a row, which HotWordAdapter fills with the word and makes
 * tappable.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public class HotWordHolder extends RecyclerView.ViewHolder {

    public TextView hotWord;

    public HotWordHolder(View itemView) {
        super(itemView);
        hotWord = itemView.findViewById(R.id.hot_word);
    }
}
