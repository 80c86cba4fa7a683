/*
 * Caches eight views of a card built on a LinearLayout, looked up once by their linear_card ids in
 * the constructor and returned by final getters. Nothing else writes the fields, so an adapter
 * gets the same views on every bind of a reused holder.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class LinearCardHolder extends RecyclerView.ViewHolder {
    public LinearCardHolder(@Nullable View itemView) {
        super(itemView);
        // findViewById's generic result is cast on assignment, so each id must be on a view of the
        // field's kind or ClassCastException follows; an id the layout lacks leaves its field
        // null.
        container = itemView == null ? null : itemView.findViewById(R.id.linear_card_container);
        title = itemView == null ? null : itemView.findViewById(R.id.linear_card_title);
        image = itemView == null ? null : itemView.findViewById(R.id.linear_card_image);
        badge = itemView == null ? null : itemView.findViewById(R.id.linear_card_badge);
        subtitle = itemView == null ? null : itemView.findViewById(R.id.linear_card_subtitle);
        price = itemView == null ? null : itemView.findViewById(R.id.linear_card_price);
        oldPrice = itemView == null ? null : itemView.findViewById(R.id.linear_card_old_price);
        tag = itemView == null ? null : itemView.findViewById(R.id.linear_card_tag);
    }

    /**
     * Set only by the constructor.
     */
    private LinearLayout container;
    private TextView title;
    private ImageView image;
    private ImageView badge;
    private TextView subtitle;
    private TextView price;
    private TextView oldPrice;
    private TextView tag;

    public final LinearLayout getContainer() {
        return this.container;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final ImageView getImage() {
        return this.image;
    }

    public final ImageView getBadge() {
        return this.badge;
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
