/*
 * Holds eight views of a product card with a RelativeLayout root, looked up once by
 * relative_product ids and returned through final getters. Only the constructor writes the fields,
 * so an adapter binding a reused holder always gets the views found at construction.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class RelativeProductHolder extends RecyclerView.ViewHolder {
    public RelativeProductHolder(@Nullable View itemView) {
        super(itemView);
        // Each result is cast to the field's type on assignment, so a view of another kind under
        // that id throws ClassCastException, and an id the layout lacks leaves the field null.
        container = itemView == null ? null : itemView.findViewById(R.id.relative_product_container);
        title = itemView == null ? null : itemView.findViewById(R.id.relative_product_title);
        image = itemView == null ? null : itemView.findViewById(R.id.relative_product_image);
        badge = itemView == null ? null : itemView.findViewById(R.id.relative_product_badge);
        subtitle = itemView == null ? null : itemView.findViewById(R.id.relative_product_subtitle);
        price = itemView == null ? null : itemView.findViewById(R.id.relative_product_price);
        // price and oldPrice come from distinct ids, so the layout needs both for both fields to
        // be filled.
        oldPrice = itemView == null ? null : itemView.findViewById(R.id.relative_product_old_price);
        tag = itemView == null ? null : itemView.findViewById(R.id.relative_product_tag);
    }

    /**
     * Set once in the constructor.
     */
    private RelativeLayout container;
    private TextView title;
    private ImageView image;
    private ImageView badge;
    private TextView subtitle;
    private TextView price;
    private TextView oldPrice;
    private TextView tag;

    public final RelativeLayout getContainer() {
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
