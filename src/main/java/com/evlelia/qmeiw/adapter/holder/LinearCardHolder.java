package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a linear card's views, with a LinearLayout container. Its field set matches
 * RelativeCardHolder apart from the container type.
 */
public final class LinearCardHolder extends RecyclerView.ViewHolder {
    /**
     * An id missing from the layout leaves its field null. A view of the wrong kind under an id
     * throws ClassCastException while the holder is being built.
     */
    public LinearCardHolder(@Nullable View itemView) {
        super(itemView);
        container = itemView == null ? null : (LinearLayout) itemView.findViewById(2131230946);
        title = itemView == null ? null : (TextView) itemView.findViewById(2131230949);
        image = itemView == null ? null : (ImageView) itemView.findViewById(2131230945);
        badge = itemView == null ? null : (ImageView) itemView.findViewById(2131230943);
        subtitle = itemView == null ? null : (TextView) itemView.findViewById(2131230944);
        price = itemView == null ? null : (TextView) itemView.findViewById(2131230942);
        oldPrice = itemView == null ? null : (TextView) itemView.findViewById(2131230947);
        tag = itemView == null ? null : (TextView) itemView.findViewById(2131230948);
    }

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
