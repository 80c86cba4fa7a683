/*
 * Receives the outcome of the machine-recognition report sent for a URL and writes it to the
 * activity's log. Success logs the response body, failure logs the exception message, and
 * completion logs a fixed line. Cancellation is not logged.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import org.xutils.common.Callback;

public final class MachineRecognitionCallback implements Callback.CommonCallback<String> {
    final UnClearUnionFuliTaskActivity activity;
    final String url;

    MachineRecognitionCallback(UnClearUnionFuliTaskActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onFinished() {
        // xUtils calls onFinished after onSuccess or onError, so one report yields two log lines.
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "机器识别上报完成");
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onSuccess(String result) {
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "机器识别上报成功::" + result);
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onError(Throwable ex, boolean isOnCallback) {
        // A null exception gives the text "null" after the prefix.
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "机器识别上报失败::" + (ex != null ? ex.getMessage() : null));
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onCancelled(Callback.CancelledException cancelReason) {
    }
}
