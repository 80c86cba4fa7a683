// Stand-in for SpringView 1.x (not served): a pull-to-refresh / pull-to-load-more container around one scrolling child.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds one content child (the first child from XML). Dragging down while the child is at its top
 * shows the header and, past the header height, calls {@link OnFreshListener#onRefresh()};
 * dragging up while the child is at its bottom does the same with the footer and
 * {@link OnFreshListener#onLoadmore()}. Each direction works only when {@link Give} allows it.
 * The view stays open until {@link #onFinishFreshAndLoad()}.
 */
public class SpringView extends FrameLayout {

    /** Which drag directions are active. */
    public enum Give { BOTH, TOP, BOTTOM, NONE }

    /** OVERLAP: header/footer stay put behind the content; FOLLOW: they move with the content. */
    public enum Type { OVERLAP, FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: supplies its view and reacts to the drag states. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** Drag distance in pixels past which a release starts the refresh or load. */
        int getDragLimitHeight(View rootView);

        /** Called when the drag crosses the limit: true going past it, false coming back. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private static final float DAMPING = 0.5f;
    private static final int STATE_IDLE = 0, STATE_REFRESHING = 1, STATE_LOADING = 2;

    private Give give = Give.BOTH;
    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private DragHander header, footer;
    private View headerView, footerView, contentView;

    private final int touchSlop;
    private float downY, lastY;
    private boolean dragging;
    private boolean pastLimit;
    private float offset; // > 0 header showing, < 0 footer showing
    private int state = STATE_IDLE;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGive(Give give) {
        this.give = give == null ? Give.NONE : give;
    }

    public void setType(Type type) {
        this.type = type == null ? Type.FOLLOW : type;
        requestLayout();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = header == null ? null : header.getView(LayoutInflater.from(getContext()), this);
        if (headerView != null) addView(headerView, 0); // drawn behind the content
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) removeView(footerView);
        this.footer = footer;
        footerView = footer == null ? null : footer.getView(LayoutInflater.from(getContext()), this);
        if (footerView != null) addView(footerView, 0);
    }

    /** Ends a refresh or a load and closes the header/footer. Harmless when nothing is running. */
    public void onFinishFreshAndLoad() {
        if (state == STATE_REFRESHING && header != null) header.onFinishAnim();
        if (state == STATE_LOADING && footer != null) footer.onFinishAnim();
        state = STATE_IDLE;
        animateOffsetTo(0);
    }

    /** Opens the header and calls onRefresh at once, as if the user had pulled. Ignored while busy. */
    public void callFresh() {
        if (state != STATE_IDLE) return;
        startRefresh();
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        if (header != null) header.onStartAnim();
        animateOffsetTo(headerView != null ? limitOf(header, headerView) : 0);
        if (listener != null) listener.onRefresh();
    }

    private void startLoad() {
        state = STATE_LOADING;
        if (footer != null) footer.onStartAnim();
        animateOffsetTo(footerView != null ? -limitOf(footer, footerView) : 0);
        if (listener != null) listener.onLoadmore();
    }

    private int limitOf(DragHander hander, View view) {
        int limit = hander.getDragLimitHeight(view);
        return limit > 0 ? limit : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private View content() {
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    private boolean topAllowed() {
        return (give == Give.BOTH || give == Give.TOP) && header != null;
    }

    private boolean bottomAllowed() {
        return (give == Give.BOTH || give == Give.BOTTOM) && footer != null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left, h = bottom - top;
        if (headerView != null) {
            int hh = headerView.getMeasuredHeight();
            int t = type == Type.FOLLOW ? -hh : 0;
            headerView.layout(0, t, w, t + hh);
        }
        if (footerView != null) {
            int fh = footerView.getMeasuredHeight();
            int t = type == Type.FOLLOW ? h : h - fh;
            footerView.layout(0, t, w, t + fh);
        }
        applyOffset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != STATE_IDLE) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                pastLimit = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                if (!dragging) {
                    float dy = y - downY;
                    boolean pullDown = dy > touchSlop && topAllowed() && !content.canScrollVertically(-1);
                    boolean pullUp = dy < -touchSlop && bottomAllowed() && !content.canScrollVertically(1);
                    if (pullDown || pullUp) {
                        dragging = true;
                        lastY = y;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    float next = offset + (y - lastY) * DAMPING;
                    lastY = y;
                    // Stay on the side the drag started from.
                    if (offset > 0 && next < 0 || offset < 0 && next > 0) next = 0;
                    if (next > 0 && !topAllowed() || next < 0 && !bottomAllowed()) next = 0;
                    setOffset(next);
                    updateLimitState();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateLimitState() {
        boolean past;
        if (offset > 0 && headerView != null) {
            past = offset >= limitOf(header, headerView);
            if (past != pastLimit) header.onLimitDes(headerView, past);
        } else if (offset < 0 && footerView != null) {
            past = -offset >= limitOf(footer, footerView);
            if (past != pastLimit) footer.onLimitDes(footerView, past);
        } else {
            past = false;
        }
        pastLimit = past;
    }

    private void release() {
        if (offset > 0 && headerView != null && offset >= limitOf(header, headerView)) {
            startRefresh();
        } else if (offset < 0 && footerView != null && -offset >= limitOf(footer, footerView)) {
            startLoad();
        } else {
            animateOffsetTo(0);
        }
        pastLimit = false;
    }

    private void animateOffsetTo(float target) {
        if (animator != null) animator.cancel();
        if (offset == target) return;
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) content.setTranslationY(offset);
        boolean follow = type == Type.FOLLOW;
        if (headerView != null) headerView.setTranslationY(follow ? offset : 0);
        if (footerView != null) footerView.setTranslationY(follow ? offset : 0);
    }
}
