package com.evlelia.qmeiw.activity.task.remote;

import com.tencent.smtt.sdk.ValueCallback;

final class CookieValueCallback<T> implements ValueCallback {

    final UnionWebListActivity activity;

    CookieValueCallback(UnionWebListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The cast expects a Boolean. Any other type throws ClassCastException, while null passes
        // through and is logged as null.
        logCookieValue((Boolean) value);
    }

    public final void logCookieValue(Boolean value) {
        UnionWebListActivity.logFor(
                activity,
                activity,
                UnionWebListActivity.getLogTag(activity),
                "cookTest::onReceiveValue ==> p0 = " + value);
    }
}
