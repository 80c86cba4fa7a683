// Stand-in for the old ImmersionBar (com.gyf.barlibrary, not served): colours an activity's status bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Usage: {@code ImmersionBar.with(activity).statusBarColor(R.color.x, 0.3f).fitsSystemWindows(false).init()},
 * and {@code destroy()} in onDestroy.
 */
public class ImmersionBar {
    private Activity mActivity;
    private int mStatusBarColor; // ARGB, transparent by default
    private float mStatusBarAlpha;
    private boolean mFitsSystemWindows;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) throw new IllegalArgumentException("Activity不能为null");
        return new ImmersionBar(activity);
    }

    /**
     * @param statusBarColor a colour resource
     * @param alpha how far (0..1) the colour is darkened toward black
     */
    public ImmersionBar statusBarColor(int statusBarColor, float alpha) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        mStatusBarAlpha = alpha;
        return this;
    }

    /** Whether the content root applies the system-window insets as padding. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        if (mActivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.blendARGB(mStatusBarColor, 0xFF000000, mStatusBarAlpha));
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(mFitsSystemWindows);
            root.requestApplyInsets();
        }
    }

    /** Releases the activity; the bar must not be used afterwards. */
    public void destroy() {
        mActivity = null;
    }
}
