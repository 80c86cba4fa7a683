/*
 * Keeps the activity list held through MyApplication.Companion in step with lifecycle events from
 * BackgroundAppManager: one callback adds an activity and the other removes it.
 */
package com.evlelia.qmeiw.base;

import android.app.Activity;

import com.evlelia.qmeiw.widget.BackgroundAppManager;

import java.util.List;

public final class ActivityListTracker implements BackgroundAppManager.ListenerActivityTask {
    ActivityListTracker() {
    }

    @Override
    public void addActivityToList(Activity activity) {
        // This is a no-op when the getter yields no list or the activity is null; nothing checks
        // for duplicates, so one activity can be added twice.
        if (MyApplication.Companion.getMActivityLists() != null && activity != null) {
            MyApplication.Companion.getMActivityLists().add(activity);
        }
    }

    @Override
    public void removeActivityFromList(Activity activity) {
        if (MyApplication.Companion.getMActivityLists() != null) {
            List<Activity> activityList = MyApplication.Companion.getMActivityLists();

            if (activityList.size() > 0 && activity != null) {
                // List.remove(Object) drops only the first equal entry, so an activity added twice
                // keeps one entry after a single removal.
                if (activityList.contains(activity)) {
                    activityList.remove(activity);
                }
            }
        }
    }
}
