/*
 * Reacts when the jf view's timer ends: a successful run marks the jf view finished, flags the
 * task as finished on the activity and forwards the stay time.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import com.evlelia.qmeiw.widget.remote.CustomJifeiView;

final class JifeiTimerOverListener implements CustomJifeiView.IOnTimerOverListener {
    final ClearUnionFuliTaskActivity activity;

    @Override // com.evlelia.qmeiw.widget.remote.CustomJifeiView.IOnTimerOverListener
    public final void onTimerOver(int time, boolean isSuccess) {
        // An unsuccessful timer end leaves all state untouched.
        if (isSuccess) {
            ClearUnionFuliTaskActivity.getJfView(this.activity).setFinishJfStatus(true);
            ClearUnionFuliTaskActivity.setTaskFinished(this.activity, true);
            ClearUnionFuliTaskActivity.forwardStayTime(this.activity);
        }
    }

    JifeiTimerOverListener(ClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
