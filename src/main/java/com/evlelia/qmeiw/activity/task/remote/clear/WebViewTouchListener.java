/*
 * Touch listener on the web view that, on each finger-down, logs the URL the web view currently
 * shows and forwards it to the activity.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener {
    final ClearUnionFuliTaskActivity activity;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Runs once per gesture, not on moves or lifts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String mTempLoadUrl = ClearUnionFuliTaskActivity.getWebView(this.activity).getUrl();
            ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "当前加载的url:: " + mTempLoadUrl);
            ClearUnionFuliTaskActivity.forwardWebViewTouch(this.activity, mTempLoadUrl);
        }
        // Returning false leaves the event unconsumed, so the web view still receives the touch
        // and scrolls or clicks as usual.
        return false;
    }

    WebViewTouchListener(ClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
