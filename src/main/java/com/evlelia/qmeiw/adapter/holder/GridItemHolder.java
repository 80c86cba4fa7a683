/*
 * Holds the views of a grid row: a container, a title and four image and text pairs numbered 1 to
 * 4. The constructor finds each view by id once and the final getters hand them out. An adapter
 * can then fill the pairs by number after RecyclerView creates or reuses the holder.
 */
package com.evlelia.qmeiw.adapter.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class GridItemHolder extends RecyclerView.ViewHolder {
    public GridItemHolder(@Nullable View itemView) {
        super(itemView);
        // Each explicit cast throws ClassCastException when the id names a view of another kind;
        // an id the layout lacks gives null, and casting null leaves the field null.
        container = itemView == null ? null : (LinearLayout) itemView.findViewById(R.id.grid_item_container);
        title = itemView == null ? null : (TextView) itemView.findViewById(R.id.grid_item_title);
        // The image and text ids are the plain names image1 to image4 and text1 to text4, so a
        // layout must carry all eight for every field to be set.
        image1 = itemView == null ? null : (ImageView) itemView.findViewById(R.id.image1);
        image2 = itemView == null ? null : (ImageView) itemView.findViewById(R.id.image2);
        image3 = itemView == null ? null : (ImageView) itemView.findViewById(R.id.image3);
        image4 = itemView == null ? null : (ImageView) itemView.findViewById(R.id.image4);
        text1 = itemView == null ? null : (TextView) itemView.findViewById(R.id.text1);
        text2 = itemView == null ? null : (TextView) itemView.findViewById(R.id.text2);
        text3 = itemView == null ? null : (TextView) itemView.findViewById(R.id.text3);
        text4 = itemView == null ? null : (TextView) itemView.findViewById(R.id.text4);
    }

    /**
     * Written only by the constructor.
     */
    private LinearLayout container;
    private TextView title;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;

    public final LinearLayout getContainer() {
        return this.container;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final ImageView getImage1() {
        return this.image1;
    }

    public final ImageView getImage2() {
        return this.image2;
    }

    public final ImageView getImage3() {
        return this.image3;
    }

    public final ImageView getImage4() {
        return this.image4;
    }

    public final TextView getText1() {
        return this.text1;
    }

    public final TextView getText2() {
        return this.text2;
    }

    public final TextView getText3() {
        return this.text3;
    }

    public final TextView getText4() {
        return this.text4;
    }
}
