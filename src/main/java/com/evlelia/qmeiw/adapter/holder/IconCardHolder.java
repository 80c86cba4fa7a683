/*
 * Caches the eight views of an icon card, found once by id in the constructor and handed out by
 * final getters for binding. The fields are set only there, so each getter returns the same view
 * for as long as RecyclerView keeps reusing the holder.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class IconCardHolder extends RecyclerView.ViewHolder {
    /**
     * Each id must be on a view of its field's kind, or construction throws
     * ClassCastException. Ids absent from the layout leave their fields null, and getters then
     * return null.
     */
    public IconCardHolder(@Nullable View itemView) {
        super(itemView);
        container = itemView == null ? null : itemView.findViewById(R.id.icon_card_container);
        title = itemView == null ? null : itemView.findViewById(R.id.icon_card_title);
        icon = itemView == null ? null : itemView.findViewById(R.id.icon_card_icon);
        // badge is typed as an ImageView, unlike the text fields, so the layout's icon_card_badge
        // must be an image view.
        badge = itemView == null ? null : itemView.findViewById(R.id.icon_card_badge);
        subtitle = itemView == null ? null : itemView.findViewById(R.id.icon_card_subtitle);
        price = itemView == null ? null : itemView.findViewById(R.id.icon_card_price);
        // Only note uses the plain id note instead of an icon_card id, so the layout must give
        // that view exactly that name.
        note = itemView == null ? null : itemView.findViewById(R.id.note);
        tag = itemView == null ? null : itemView.findViewById(R.id.icon_card_tag);
    }

    /**
     * Set only by the constructor.
     */
    private LinearLayout container;
    private TextView title;
    private ImageView icon;
    private ImageView badge;
    private TextView subtitle;
    private TextView price;
    private TextView note;
    private TextView tag;

    public final LinearLayout getContainer() {
        return this.container;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final ImageView getIcon() {
        return this.icon;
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

    public final TextView getNote() {
        return this.note;
    }

    public final TextView getTag() {
        return this.tag;
    }
}
