/*
 * Touch listener on the task web view. At the start of each gesture, it reads the URL currently
 * loaded, logs it and passes it to the activity's touch handler.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触发的监听
 */
final class WebViewTouchListener implements View.OnTouchListener {
    final UnClearUnionFuliTaskActivity activity;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // The current URL is logged and reported once per gesture, not on every move event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getUrl can be null before any page loads, and that null is passed on unchanged.
            String url = UnClearUnionFuliTaskActivity.getWebView(this.activity).getUrl();
            UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "当前加载的url:: " + url);
            UnClearUnionFuliTaskActivity.invokeTouchWebView(this.activity, url);
            // Returning false in both branches leaves every event unconsumed, so the web view
            // still scrolls and handles clicks normally.
            return false;
        }
        return false;
    }

    WebViewTouchListener(UnClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
