/*
 * Decides whether a labelled guide may show, shows its pages one at a time over the activity's
 * decor view, and counts each showing in a private SharedPreferences file. show() checks the
 * stored count and posts a ShowTask; the task's showFirstPage() writes the new count, adds the
 * first GuideLayout and tells the listener. Each GuideLayout calls back onPageDismissed(), which
 * adds the next page or ends the guide. For a fragment host, a child listener fragment forwards
 * the host's onDestroyView to remove(). Ending, by the last page or by remove(), detaches that
 * listener fragment and calls onRemoved.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.highlight.GuideBuilder;
import com.app.hubert.guide.lifecycle.FragmentLifecycle;
import com.app.hubert.guide.lifecycle.V4ListenerFragment;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.util.GuideLog;

import java.util.List;

/**
 * Shows a guide's pages over the activity's window, one after the other, and counts each showing
 * under the guide's label, so a guide limited to n showings is not shown again after the n-th.
 */
public class Controller {
    private static final String SP_NAME = "NewbieGuide";
    private static final String LISTENER_FRAGMENT_TAG = "listener_fragment";

    private final Activity activity;
    private final Fragment fragment;
    private final String label;
    private final OnGuideChangedListener onGuideChangedListener;
    private final List<GuideBuilder> guidePages;
    private final int showCounts;
    private final boolean alwaysShow;
    private final FrameLayout parentView;
    private final SharedPreferences sp;
    private GuideLayout currentLayout;
    private int current;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.fragment = builder.fragment;
        this.label = builder.label;
        this.onGuideChangedListener = builder.onGuideChangedListener;
        this.guidePages = builder.guidePages;
        this.showCounts = builder.showCounts;
        this.alwaysShow = builder.alwaysShow;
        // The decor view is the window's top view, so a layout added here covers the content and
        // any toolbar.
        this.parentView = (FrameLayout) activity.getWindow().getDecorView();
        // One preferences file holds the counts of every guide, each under its own label as the
        // key.
        this.sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Does nothing when the guide has used up its showings. Otherwise the first page shows once
     * the window is laid out, so the highlighted views have their place.
     */
    public void show() {
        // Worked example with showCounts 2: a stored 0 or 1 lets the guide show, and showFirstPage
        // writes 1 or 2; once 2 is stored, this branch returns.
        final int showed = sp.getInt(label, 0);
        if (!alwaysShow && showed >= showCounts) {
            GuideLog.i("guide " + label + " already shown " + showed + " times");
            return;
        }
        if (guidePages.isEmpty()) {
            return;
        }
        // Posting defers the first page until the decor view has handled its pending layout. The
        // count read above travels with the task and is written back as showed + 1.
        parentView.post(new ShowTask(this, showed));
    }

    void showFirstPage(int showed) {
        // The activity can start finishing between the post and this run; the guide then shows
        // nothing and its count is left as it was.
        if (activity.isFinishing()) {
            return;
        }
        if (fragment != null) {
            // The listener fragment goes in before any page appears, so the host's view going away
            // removes the guide from its first page on.
            addListenerFragment();
        }
        current = 0;
        showPage(guidePages.get(current));
        // The count is written only when a page is actually on screen. apply() stores the value in
        // the background without blocking.
        sp.edit().putInt(label, showed + 1).apply();
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage(GuideBuilder page) {
        currentLayout = new GuideLayout(activity, page, this);
        parentView.addView(currentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout.showPage();
    }

    /**
     * Called by a page when it is dismissed: the next page follows, or the guide ends after the
     * last one.
     */
    void onPageDismissed(GuideLayout layout) {
        // A layout that is no longer current is ignored, such as one whose DismissTask runs after
        // remove() has already taken it off.
        if (layout != currentLayout) {
            return;
        }
        parentView.removeView(layout);
        currentLayout = null;
        // With 3 pages, current goes 0 to 1 to 2, and dismissing page 2 (size - 1) ends the guide.
        if (current < guidePages.size() - 1) {
            current++;
            showPage(guidePages.get(current));
        } else {
            onGuideEnded();
        }
    }

    /**
     * Takes the guide off the screen at once.
     */
    public void remove() {
        // No page is on screen before the posted task has run or after the guide has ended, so the
        // listener is not told again.
        if (currentLayout == null) {
            return;
        }
        parentView.removeView(currentLayout);
        currentLayout = null;
        onGuideEnded();
    }

    /**
     * Both ways a guide can end lead here: the last page being dismissed, and remove().
     */
    private void onGuideEnded() {
        removeListenerFragment();
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onRemoved(this);
        }
    }

    /**
     * The host fragment's view going away takes the guide with it.
     */
    private void addListenerFragment() {
        FragmentManager manager = fragment.getChildFragmentManager();
        // A listener fragment already under the tag is reused rather than a second one being
        // added. commitAllowingStateLoss lets the add go through even after the host's state has
        // been saved.
        V4ListenerFragment listenerFragment = (V4ListenerFragment) manager.findFragmentByTag(LISTENER_FRAGMENT_TAG);
        if (listenerFragment == null) {
            listenerFragment = new V4ListenerFragment();
            manager.beginTransaction().add(listenerFragment, LISTENER_FRAGMENT_TAG).commitAllowingStateLoss();
        }
        // The fragment is given a HostLifecycle bound to this controller.
        listenerFragment.setFragmentLifecycle(new HostLifecycle(this));
    }

    private void removeListenerFragment() {
        // The child fragment manager is only used while the host is still added and attached.
        if (fragment == null || fragment.isDetached() || !fragment.isAdded()) {
            return;
        }
        FragmentManager manager = fragment.getChildFragmentManager();
        Fragment listenerFragment = manager.findFragmentByTag(LISTENER_FRAGMENT_TAG);
        if (listenerFragment != null) {
            manager.beginTransaction().remove(listenerFragment).commitAllowingStateLoss();
        }
    }

    static final class ShowTask implements Runnable {
        final Controller controller;
        final int showed;

        ShowTask(Controller controller, int showed) {
            this.controller = controller;
            this.showed = showed;
        }

        @Override
        public void run() {
            controller.showFirstPage(showed);
        }
    }

    /**
     * onDestroyView is the only callback that acts.
     */
    static final class HostLifecycle implements FragmentLifecycle {
        final Controller controller;

        HostLifecycle(Controller controller) {
            this.controller = controller;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroyView() {
            controller.remove();
        }

        @Override
        public void onDestroy() {
        }
    }
}
