package com.evlelia.qmeiw.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

/**
 * SearchHistoryAdapter puts click listeners on container and icon, while text only shows the string.
 */
public class StringItemHolder extends RecyclerView.ViewHolder {

    public TextView text;
    public ImageView icon;
    public LinearLayout container;

    public StringItemHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_str);
        text = itemView.findViewById(R.id.text);
        icon = itemView.findViewById(R.id.image_tool_bar_close);
    }
}
