/*
 * Receives the outcome of the task-end report and logs it through the activity. Success logs the
 * server response, failure logs the exception message, and completion logs a fixed line.
 * Cancellation is ignored. The task time given at construction is kept in a field.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import org.xutils.common.Callback;

public final class TaskEndReportCallback implements Callback.CommonCallback<String> {
    final UnClearUnionFuliTaskActivity activity;
    final long taskTime;

    TaskEndReportCallback(UnClearUnionFuliTaskActivity activity, long taskTime) {
        this.activity = activity;
        this.taskTime = taskTime;
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onFinished() {
        // xUtils runs this after onSuccess or onError, so each report logs twice.
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "任务结束上报完成");
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onSuccess(String result) {
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "任务结束上报成功::" + result);
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onError(Throwable ex, boolean isOnCallback) {
        // A null exception logs "null" after the prefix.
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "任务结束上报失败::" + (ex != null ? ex.getMessage() : null));
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onCancelled(Callback.CancelledException cancelReason) {
    }
}
