package com.app.hubert.guide.highlight;

import android.graphics.RectF;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.util.GuideLog;

/**
 * Inflates a tip layout and places it beside its highlight. The highlight must be set before
 * createView runs.
 */
public class GuidePage {

    @LayoutRes
    public int layout;
    public Highlight highlight;
    public int gravity;
    public int padding;

    public GuidePage(@LayoutRes int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    protected void onViewInflated(View view) {

    }

    /**
     * Hook called before the computed margins are applied, so a subclass may still adjust
     * marginInfo.
     */
    protected void applyMargins(MarginInfo marginInfo, ViewGroup chlidrenLayout, View pageView) {

    }

    public final View createView(ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View view = inflater.inflate(layout, root, false);
        onViewInflated(view);
        // The cast requires root to hand out FrameLayout.LayoutParams.
        FrameLayout.LayoutParams originParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        MarginInfo marginInfo = computeMargins(gravity, root, view);
        GuideLog.e(marginInfo.toString());
        applyMargins(marginInfo, root, view);
        originParams.gravity = marginInfo.gravity;
        // Computed margins are added to the margins already set in the layout XML.
        originParams.leftMargin += marginInfo.leftMargin;
        originParams.topMargin += marginInfo.topMargin;
        originParams.rightMargin += marginInfo.rightMargin;
        originParams.bottomMargin += marginInfo.bottomMargin;
        view.setLayoutParams(originParams);
        return view;
    }

    private MarginInfo computeMargins(int gravity, ViewGroup parent, View target) {
        MarginInfo marginInfo = new MarginInfo();
        RectF bound = highlight.getBounds(parent);
        // Gravity is the side of the highlight the page goes on. Any other gravity value sets no
        // margin here.
        switch (gravity) {
            case Gravity.LEFT:
                marginInfo.gravity = Gravity.RIGHT;
                // The page is anchored right, so its right edge stops padding short of the
                // highlight. Width 1080, left 300 and padding 20 give 800.
                marginInfo.rightMargin = (int) (parent.getWidth() - bound.left + padding);
                marginInfo.topMargin = (int) (bound.top);
                break;
            case Gravity.TOP:
                marginInfo.gravity = Gravity.BOTTOM;
                // Same as LEFT but along the vertical axis, anchored at the bottom.
                marginInfo.bottomMargin = (int) (parent.getHeight() - bound.top + padding);
                marginInfo.leftMargin = (int) (bound.left);
                break;
            case Gravity.RIGHT:
                marginInfo.leftMargin = (int) (bound.right + padding);
                marginInfo.topMargin = (int) (bound.top);
                break;
            case Gravity.BOTTOM:
                marginInfo.topMargin = (int) (bound.bottom + padding);
                marginInfo.leftMargin = (int) (bound.left);
                break;
        }
        return marginInfo;
    }
}
