package com.app.hubert.guide.util;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

    /**
     * The child's rectangle in the parent's coordinates. Both are measured in the window, so the
     * parent need not contain the child (the overlay is a sibling of the content it highlights).
     */
    public static Rect getLocationInView(View parent, View child) {
        int[] childLocation = new int[2];
        int[] parentLocation = new int[2];
        child.getLocationInWindow(childLocation);
        parent.getLocationInWindow(parentLocation);
        Rect rect = new Rect();
        rect.left = childLocation[0] - parentLocation[0];
        rect.top = childLocation[1] - parentLocation[1];
        rect.right = rect.left + child.getWidth();
        rect.bottom = rect.top + child.getHeight();
        return rect;
    }
}
