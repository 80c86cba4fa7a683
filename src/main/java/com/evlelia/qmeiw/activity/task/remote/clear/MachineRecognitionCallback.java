/*
 * Receives the outcome of one report post from xUtils and turns success, error and completion into
 * log lines under the activity's tag through its static accessors; no activity state changes.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * Callback for the machine-recognition report. It only logs, and it never retries or tells the
 * user.
 */
public final class MachineRecognitionCallback implements CommonCallback<String> {
    final ClearUnionFuliTaskActivity activity;
    final String url;

    /**
     * Keeps the activity for its log accessors and the URL that triggered the report.
     */
    MachineRecognitionCallback(ClearUnionFuliTaskActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * xUtils calls onFinished after success, error or cancel, so this completion line ends every
     * report's log.
     */
    @Override // org.xutils.common.Callback.CommonCallback
    public void onFinished() {
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "机器识别上报完成");
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onSuccess(String result) {
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "机器识别上报成功::" + result);
    }

    /**
     * Cancellation writes nothing of its own; only the completion line from onFinished appears.
     */
    @Override // org.xutils.common.Callback.CommonCallback
    public void onCancelled(CancelledException cancelledException) {
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onError(Throwable ex, boolean isOnCallback) {
        String tag = ClearUnionFuliTaskActivity.getLogTag(this.activity);
        StringBuilder sb = new StringBuilder();
        sb.append("机器识别上报失败::");
        // A null throwable is logged as "null" instead of throwing.
        sb.append((Object) (ex == null ? null : ex.getMessage()));
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, tag, sb.toString());
    }
}
