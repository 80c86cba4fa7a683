package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a product card's views with a RelativeLayout container. Its ids must come from the layout
 * this holder is inflated with.
 */
public final class RelativeProductHolder extends RecyclerView.ViewHolder {
    /**
     * An id absent from the layout leaves its field null, and getters return it as is. A view of
     * another kind under an id throws ClassCastException here.
     */
    public RelativeProductHolder(@Nullable View itemView) {
        super(itemView);
        container = itemView == null ? null : (RelativeLayout) itemView.findViewById(2131230955);
        title = itemView == null ? null : (TextView) itemView.findViewById(2131230958);
        image = itemView == null ? null : (ImageView) itemView.findViewById(2131230953);
        badge = itemView == null ? null : (ImageView) itemView.findViewById(2131230951);
        subtitle = itemView == null ? null : (TextView) itemView.findViewById(2131230952);
        price = itemView == null ? null : (TextView) itemView.findViewById(2131230950);
        oldPrice = itemView == null ? null : (TextView) itemView.findViewById(2131230956);
        tag = itemView == null ? null : (TextView) itemView.findViewById(2131230957);
    }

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
