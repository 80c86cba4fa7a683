/*
 * Logs the Boolean result that the web SDK hands back for a cookie operation, tagged with the
 * activity's log tag.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import com.tencent.smtt.sdk.ValueCallback;

final class CookieRemovalCallback implements ValueCallback {
    final ClearUnionFuliTaskActivity activity;

    @Override // com.tencent.smtt.sdk.ValueCallback
    public void onReceiveValue(Object value) {
        // The raw value is cast to Boolean, so a value of any other type throws
        // ClassCastException.
        logResult((Boolean) value);
    }

    public final void logResult(Boolean value) {
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "cookTest::onReceiveValue ==> p0 = " + value);
    }

    CookieRemovalCallback(ClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
