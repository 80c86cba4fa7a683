package com.app.hubert.guide.highlight;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.util.GuideLog;
import com.app.hubert.guide.util.ViewUtils;

public class ViewHighlight implements Highlight {
    private View view;
    private HighlightOptions options;
    private HighlightShape shape;
    private int offset;
    private int padding;
    private RectF bounds;

    /**
     * GuideBuilder passes its radius argument in as offset.
     */
    public ViewHighlight(View view, HighlightShape shape, int offset, int padding) {
        this.view = view;
        this.shape = shape;
        this.offset = offset;
        this.padding = padding;
    }

    public void setOptions(HighlightOptions options) {
        this.options = options;
    }

    @Override
    public HighlightShape getShape() {
        return shape;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }

    /**
     * Takes the integer halves of the view size and adds padding. A 101×40 view with padding 8
     * gives max(50, 20) + 8 = 58.
     */
    @Override
    public float getRadius() {
        if (view == null) {
            throw new IllegalArgumentException("the highlight view is null!");
        }
        return Math.max(view.getWidth() / 2, view.getHeight() / 2) + padding;
    }

    @Override
    public RectF getBounds(View parent) {
        if (view == null) {
            throw new IllegalArgumentException("the highlight view is null!");
        }
        // Bounds are computed once and cached. After the first call, the parent argument and any
        // later layout changes have no effect.
        if (bounds == null) {
            bounds = new RectF();
            Rect r = ViewUtils.getLocationInView(parent, view);
            // Padding grows the rectangle by the same amount on every side.
            bounds.left = r.left - padding;
            bounds.top = r.top - padding;
            bounds.right = r.right + padding;
            bounds.bottom = r.bottom + padding;
            GuideLog.i(view.getClass().getSimpleName() + "'s location:" + bounds);
        }
        return bounds;
    }
}
