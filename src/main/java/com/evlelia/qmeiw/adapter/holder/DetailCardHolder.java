/*
 * Finds seven views of a detail card once by their detail_card ids and keeps them for an adapter
 * to fill through final getters. The constructor is the only writer, so every getter returns the
 * view fixed at construction. RecyclerView can then reuse the holder without new lookups.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class DetailCardHolder extends RecyclerView.ViewHolder {
    /**
     * Each id must be on a view of its field's type, or construction throws
     * ClassCastException. An id the layout lacks leaves its field null.
     */
    public DetailCardHolder(@Nullable View itemView) {
        super(itemView);
        container = itemView == null ? null : itemView.findViewById(R.id.detail_card_container);
        image = itemView == null ? null : itemView.findViewById(R.id.detail_card_image);
        title = itemView == null ? null : itemView.findViewById(R.id.detail_card_title);
        subtitle = itemView == null ? null : itemView.findViewById(R.id.detail_card_subtitle);
        price = itemView == null ? null : itemView.findViewById(R.id.detail_card_price);
        // oldPrice is looked up separately from price, so the layout needs both detail_card_price
        // and detail_card_old_price for both fields to be set.
        oldPrice = itemView == null ? null : itemView.findViewById(R.id.detail_card_old_price);
        tag = itemView == null ? null : itemView.findViewById(R.id.detail_card_tag);
    }

    /**
     * Assigned only in the constructor and never changed afterwards.
     */
    private LinearLayout container;
    private ImageView image;
    private TextView title;
    private TextView subtitle;
    private TextView price;
    private TextView oldPrice;
    private TextView tag;

    public final LinearLayout getContainer() {
        return this.container;
    }

    public final ImageView getImage() {
        return this.image;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final TextView getSubtitle() {
        return this.subtitle;
    }

    public final TextView getPrice() {
        return this.price;
    }

    public final TextView getOldPrice() {
        return this.oldPrice;
    }

    public final TextView getTag() {
        return this.tag;
    }
}
