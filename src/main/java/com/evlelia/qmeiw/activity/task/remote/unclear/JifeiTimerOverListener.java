/*
 * Reacts to the end of the charging view's timer. Only a timer that ends with isFinishAll set
 * marks the layout finished, flags the task as finished on the activity and reports the stay time.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import com.evlelia.qmeiw.widget.remote.CustomJifeiView;

/**
 * 计费计时结束的监听
 */
final class JifeiTimerOverListener implements CustomJifeiView.IOnTimerOverListener {
    final UnClearUnionFuliTaskActivity activity;

    @Override // com.evlelia.qmeiw.widget.remote.CustomJifeiView.IOnTimerOverListener
    public final void onTimerOver(int successNum, boolean isFinishAll) {
        // When isFinishAll is false, successNum is ignored and nothing changes.
        if (isFinishAll) {
            UnClearUnionFuliTaskActivity.getJfLayout(this.activity).setFinishJfStatus(true);
            UnClearUnionFuliTaskActivity.setTaskFinished(this.activity, true);
            UnClearUnionFuliTaskActivity.invokeReportStayTime(this.activity);
        }
    }

    JifeiTimerOverListener(UnClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
