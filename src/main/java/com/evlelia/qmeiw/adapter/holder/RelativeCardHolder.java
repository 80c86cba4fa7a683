/*
 * Caches eight views of a card whose root is a RelativeLayout, found once by relative_card ids in
 * the constructor and returned by final getters. The fields are written nowhere else, so every
 * bind of a reused holder sees the same views.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class RelativeCardHolder extends RecyclerView.ViewHolder {
    public RelativeCardHolder(@Nullable View itemView) {
        super(itemView);
        // The container field is a RelativeLayout here, so relative_card_container must be one;
        // any other view kind throws ClassCastException on this implicit cast, and a missing id
        // leaves the field null.
        container = itemView == null ? null : itemView.findViewById(R.id.relative_card_container);
        title = itemView == null ? null : itemView.findViewById(R.id.relative_card_title);
        image = itemView == null ? null : itemView.findViewById(R.id.relative_card_image);
        badge = itemView == null ? null : itemView.findViewById(R.id.relative_card_badge);
        subtitle = itemView == null ? null : itemView.findViewById(R.id.relative_card_subtitle);
        price = itemView == null ? null : itemView.findViewById(R.id.relative_card_price);
        oldPrice = itemView == null ? null : itemView.findViewById(R.id.relative_card_old_price);
        tag = itemView == null ? null : itemView.findViewById(R.id.relative_card_tag);
    }

    /**
     * Assigned only in the constructor.
     */
    private RelativeLayout container;
    private TextView title;
    private ImageView image;
    private ImageView badge;
    private TextView subtitle;
    private TextView price;
    private TextView oldPrice;
    private TextView tag;

    /**
     * Returns a RelativeLayout, unlike the LinearLayout containers of the other card holders, so
     * callers cannot treat them alike.
     */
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
