/*
 * Callback for a Boolean result from the Tencent X5 web SDK. It only writes the received value,
 * which may be null, to the activity's log under the activity's tag.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import com.tencent.smtt.sdk.ValueCallback;

final class CookieRemovalCallback implements ValueCallback<Boolean> {
    final UnClearUnionFuliTaskActivity activity;

    CookieRemovalCallback(UnClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }

    @Override // com.tencent.smtt.sdk.ValueCallback
    public final void onReceiveValue(Boolean value) {
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "cookTest::onReceiveValue ==> p0 = " + value);
    }
}
