package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Looks up the detail card's child views once, so binding reads them through the getters instead
 * of searching the view tree.
 */
public final class DetailCardHolder extends RecyclerView.ViewHolder {
    /**
     * Each numeric id must be on a view of the cast type, or construction throws
     * ClassCastException. An id the layout lacks leaves its field null.
     */
    public DetailCardHolder(@Nullable View itemView) {
        super(itemView);
        container = itemView == null ? null : (LinearLayout) itemView.findViewById(2131231025);
        image = itemView == null ? null : (ImageView) itemView.findViewById(2131231028);
        title = itemView == null ? null : (TextView) itemView.findViewById(2131231029);
        subtitle = itemView == null ? null : (TextView) itemView.findViewById(2131231024);
        price = itemView == null ? null : (TextView) itemView.findViewById(2131231030);
        oldPrice = itemView == null ? null : (TextView) itemView.findViewById(2131231026);
        tag = itemView == null ? null : (TextView) itemView.findViewById(2131231027);
    }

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
