/*
 * Receives a Boolean result from the X5 cookie API and writes it to the activity's log under its
 * log tag, with onReceiveValue simply forwarding to logCookieValue.
 */
package com.evlelia.qmeiw.activity.task.remote;

import com.tencent.smtt.sdk.ValueCallback;

final class CookieValueCallback implements ValueCallback<Boolean> {

    final UnionWebListActivity activity;

    CookieValueCallback(UnionWebListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Boolean value) {
        // null passes through and is logged as null.
        logCookieValue(value);
    }

    /**
     * The value is concatenated as is, so true, false or null appears literally in the log text.
     */
    public final void logCookieValue(Boolean value) {
        UnionWebListActivity.logFor(
                activity,
                activity,
                UnionWebListActivity.getLogTag(activity),
                "cookTest::onReceiveValue ==> p0 = " + value);
    }
}
