package com.evlelia.qmeiw.activity.task;

import android.view.View;

import com.evlelia.qmeiw.callback.RecyclerItemListener;

/**
 * A tap on a task row claims that task.
 */
final class TaskItemClickListener implements RecyclerItemListener {
    final UserDoTaskActivity activity;

    TaskItemClickListener(UserDoTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecyclerViewClick(View v, int position) {
        UserDoTaskActivity.claimTask(this.activity, position);
    }
}
