package com.evlelia.qmeiw.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The divider line between the rows of the article lists (home feed, search results, favourites).
 * orientation is DividerItemDecoration.VERTICAL or HORIZONTAL.
 */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
