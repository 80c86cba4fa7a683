/*
 * Draws one guide page as a full-window view. It paints the page's background, clears each
 * highlight's shape out of it, and adds the page's tip views as children. It takes every touch,
 * runs a highlight's click listener when the press began inside that highlight, and then lets the
 * normal click path dismiss the page if auto-dismiss is set. Dismissal plays the exit animation
 * and then tells the Controller, which removes this view.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.highlight.GuideBuilder;
import com.app.hubert.guide.highlight.GuidePage;
import com.app.hubert.guide.highlight.Highlight;
import com.app.hubert.guide.highlight.HighlightOptions;

/**
 * One page of a guide: the page's background colour over the whole window with its highlights cut
 * out, and each highlight's tip layout placed beside it. A tap in a highlight runs that
 * highlight's click listener; with auto-dismiss on, any tap ends the page.
 */
public class GuideLayout extends FrameLayout {
    private final GuideBuilder guidePage;
    private final Controller controller;
    /**
     * The CLEAR mode makes every shape drawn with this paint transparent, so the window below
     * shows through.
     */
    private final Paint eraser;
    private float downX;
    private float downY;
    private boolean dismissing;

    public GuideLayout(Context context, GuideBuilder guidePage, Controller controller) {
        super(context);
        this.guidePage = guidePage;
        this.controller = controller;
        eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A software layer gives the view its own bitmap, so CLEAR erases the colour just painted
        // rather than punching through the layers below.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // FrameLayout skips onDraw by default, and the background and cut-outs are drawn there.
        setWillNotDraw(false);
        // Being clickable makes this view consume the taps, so none reach the views beneath it,
        // and performClick runs on a tap.
        setClickable(true);
    }

    void showPage() {
        for (GuidePage page : guidePage.getGuidePages()) {
            addView(page.createView(this));
        }
        Animation enterAnimation = guidePage.getEnterAnimation();
        if (enterAnimation != null) {
            startAnimation(enterAnimation);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Children are drawn after onDraw, so the tip views sit on top of both the colour and the
        // holes.
        canvas.drawColor(guidePage.getBackgroundColor());
        for (Highlight highlight : guidePage.getHighlights()) {
            RectF bounds = highlight.getBounds(this);
            switch (highlight.getShape()) {
                case CIRCLE:
                    // A circle is centred on the bounds, but its size comes from getRadius()
                    // rather than from the bounds.
                    canvas.drawCircle(bounds.centerX(), bounds.centerY(), highlight.getRadius(), eraser);
                    break;
                case OVAL:
                    canvas.drawOval(bounds, eraser);
                    break;
                case ROUND_RECTANGLE:
                    // getOffset() serves as the corner radius on both axes.
                    canvas.drawRoundRect(bounds, highlight.getOffset(), highlight.getOffset(), eraser);
                    break;
                default:
                    canvas.drawRect(bounds, eraser);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The press point is tested, not the release point. Every highlight containing it
            // fires, so overlapping highlights each run their listener.
            for (Highlight highlight : guidePage.getHighlights()) {
                HighlightOptions options = highlight.getOptions();
                if (options != null && options.clickListener != null
                        && highlight.getBounds(this).contains(downX, downY)) {
                    options.clickListener.onClick(this);
                }
            }
        }
        // super handles the click and calls performClick, so highlight listeners run before any
        // auto-dismiss.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (guidePage.isAutoDismiss()) {
            dismiss();
        }
        return handled;
    }

    /**
     * The exit animation plays first; the page goes when it has run.
     */
    void dismiss() {
        // Taps during the exit animation would otherwise schedule more dismissals.
        if (dismissing) {
            return;
        }
        dismissing = true;
        Animation exitAnimation = guidePage.getExitAnimation();
        if (exitAnimation != null) {
            startAnimation(exitAnimation);
            // The Controller is called after the animation's duration, for example 300 ms, and not
            // from an animation end listener.
            postDelayed(new DismissTask(this), exitAnimation.getDuration());
        } else {
            controller.onPageDismissed(this);
        }
    }

    static final class DismissTask implements Runnable {
        final GuideLayout layout;

        DismissTask(GuideLayout layout) {
            this.layout = layout;
        }

        @Override
        public void run() {
            layout.controller.onPageDismissed(layout);
        }
    }
}
