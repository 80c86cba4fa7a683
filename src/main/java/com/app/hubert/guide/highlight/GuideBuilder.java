package com.app.hubert.guide.highlight;

import android.support.annotation.ColorInt;
import android.view.View;
import android.view.animation.Animation;

import com.app.hubert.guide.model.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects highlights and overlay settings. Every setter returns this builder, so calls can be
 * chained.
 */
public class GuideBuilder {

    private List<Highlight> highlights = new ArrayList<>();
    private boolean autoDismiss = true;
    private int backgroundColor;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private int radius;
    private int[] offsets;
    private Tip tip;

    public static GuideBuilder create() {
        return new GuideBuilder();
    }

    /**
     * Shorthand for a plain rectangle with radius 0 and padding 0.
     */
    public GuideBuilder addHighlight(View targetView,
                                     HighlightOptions options) {
        return addHighlight(targetView
                , HighlightShape.RECTANGLE, 0, 0, options);
    }

    /**
     * Links the options' page back to this highlight, which GuidePage needs before createView can
     * place it. Null options are accepted.
     */
    public GuideBuilder addHighlight(View targetView,
                                     HighlightShape shape, int radius,int padding, HighlightOptions options) {
        ViewHighlight highlight = new ViewHighlight(targetView, shape, radius,padding);
        if (options != null && options.page != null) {
            options.page.highlight = highlight;
        }
        highlight.setOptions(options);
        highlights.add(highlight);
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public GuideBuilder setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public GuideBuilder setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    /**
     * Returns the live list, so changes made by the caller also change this builder.
     */
    public List<Highlight> getHighlights() {
        return highlights;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getRadius() {
        return radius;
    }

    public int[] getOffsets() {
        return offsets;
    }

    public Tip getTip() {
        return tip;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }

    /**
     * Pages come out in the order their highlights were added. Highlights without options or
     * without a page are skipped, so the list may be empty.
     */
    public List<GuidePage> getGuidePages() {
        List<GuidePage> pageList = new ArrayList<>();
        for (Highlight highlight : highlights) {
            HighlightOptions options = highlight.getOptions();
            if (options != null && options.page != null) {
                pageList.add(options.page);
            }
        }
        return pageList;
    }
}
