package com.evlelia.qmeiw.activity.task.remote.clear;

import android.view.MotionEvent;
import android.view.View;

/**
 * On every finger-down, logs the WebView's current URL and hands it to the activity.
 */
final class WebViewTouchListener implements View.OnTouchListener {
    final ClearUnionFuliTaskActivity activity;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so this runs once per gesture, not on moves or
        // lifts.
        if (event.getAction() == 0) {
            String mTempLoadUrl = ClearUnionFuliTaskActivity.getWebView(this.activity).getUrl();
            ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "当前加载的url:: " + mTempLoadUrl);
            ClearUnionFuliTaskActivity clearUnionFuliTaskActivity = this.activity;
            ClearUnionFuliTaskActivity.forwardWebViewTouch(clearUnionFuliTaskActivity, mTempLoadUrl);
        }
        // Returning false leaves the touch unconsumed, so the WebView still scrolls and clicks.
        return false;
    }

    WebViewTouchListener(ClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
