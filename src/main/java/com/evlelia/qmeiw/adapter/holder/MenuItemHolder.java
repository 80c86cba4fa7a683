/*
 * Holds the six views of a bottom-menu row, each found once by id and kept in public fields for
 * direct access. BottomMenuAdapter fills icon, title, content and the red dot, and puts its click
 * listener on container.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public class MenuItemHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    /**
     * A TextView even though it serves as a dot; the adapter only toggles its visibility.
     */
    public TextView redDot;
    public ImageView arrow;
    public TextView title;
    public TextView content;
    public LinearLayout container;

    public MenuItemHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_bottom_menu);
        icon = itemView.findViewById(R.id.menu_icon);
        title = itemView.findViewById(R.id.menu_title);
        content = itemView.findViewById(R.id.menu_content);
        arrow = itemView.findViewById(R.id.menu_arrow);
        redDot = itemView.findViewById(R.id.menu_red_dot);
    }
}
