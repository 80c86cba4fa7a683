/*
 * Logs the outcome of the end-of-task report request: success logs the server reply, error logs
 * the exception message, completion logs a done line, and cancellation is ignored.
 */
package com.evlelia.qmeiw.activity.task.remote;

public final class TaskReportCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final UnionWebListActivity activity;

    final long stayTime;

    TaskReportCallback(UnionWebListActivity activity, long stayTime) {
        this.activity = activity;
        this.stayTime = stayTime;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelledException) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        UnionWebListActivity.logFor(
                activity,
                activity,
                UnionWebListActivity.getLogTag(activity),
                "任务结束上报失败::" + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onFinished() {

        // In xUtils onFinished runs after onSuccess or onError, so this line always follows the
        // outcome line.
        UnionWebListActivity.logFor(
                activity,
                activity,
                UnionWebListActivity.getLogTag(activity),
                "任务结束上报完成");
    }

    @Override
    public void onSuccess(String result) {
        UnionWebListActivity.logFor(
                activity,
                activity,
                UnionWebListActivity.getLogTag(activity),
                "任务结束上报成功::" + result);
    }
}
