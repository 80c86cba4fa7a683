/*
 * Listener for the end of the billing view's countdown; only when the finished flag is true does
 * it mark the view's billing as done and notify the activity through onJfFinished, and the timer
 * value is not used.
 */
package com.evlelia.qmeiw.activity.task.remote;

import com.evlelia.qmeiw.widget.remote.CustomJifeiView;

final class JifeiTimerOverListener implements CustomJifeiView.IOnTimerOverListener {

    final UnionWebListActivity activity;

    JifeiTimerOverListener(UnionWebListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimerOver(int timer, boolean finished) {
        if (finished) {
            UnionWebListActivity.getJfView(activity).setFinishJfStatus(true);
            UnionWebListActivity.onJfFinished(activity);
        }
    }
}
