/*
 * Receives the reply to the task-end report and only logs it: a success with the response body, a
 * failure with the exception message, and a completion line once finished, while a cancel is
 * ignored.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * Log-only callback for the task-end report. The stored task time is not read by any method here.
 */
public final class TaskEndReportCallback implements CommonCallback<String> {
    final ClearUnionFuliTaskActivity activity;
    final long taskTime;

    /**
     * The task time is stored as given, with no check.
     */
    TaskEndReportCallback(ClearUnionFuliTaskActivity activity, long taskTime) {
        this.activity = activity;
        this.taskTime = taskTime;
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onFinished() {
        // xUtils calls onFinished after onSuccess, onError or onCancelled, so this line is logged
        // whatever the outcome.
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "任务结束上报完成");
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onSuccess(String result) {
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "任务结束上报成功::" + result);
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onCancelled(CancelledException cancelledException) {
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onError(Throwable ex, boolean isOnCallback) {
        String logTag = ClearUnionFuliTaskActivity.getLogTag(this.activity);
        StringBuilder sb = new StringBuilder();
        sb.append("任务结束上报失败::");
        // A null throwable logs as the text "null".
        sb.append((Object) (ex == null ? null : ex.getMessage()));
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, logTag, sb.toString());
    }
}
