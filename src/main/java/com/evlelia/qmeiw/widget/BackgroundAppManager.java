/*
 * Counts activities that are started but not yet stopped and fires the foreground or background
 * events only when that count crosses zero. Creation and destruction pass straight to every
 * activity task. Nothing happens until the instance is registered as an Application's activity
 * lifecycle callbacks.
 */
package com.evlelia.qmeiw.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the activities of the process: hands each created and destroyed activity to the
 * ListenerActivityTask listeners, and tells the Listener listeners when the app comes to the
 * foreground (its first activity started) or goes to the background (its last one stopped).
 */
public final class BackgroundAppManager implements Application.ActivityLifecycleCallbacks {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<ListenerActivityTask> activityTasks = new ArrayList<>();
    private int startedCount;

    private BackgroundAppManager() {
    }

    /**
     * Each call returns a new manager with empty lists and a count of zero, so no state is shared
     * between calls.
     */
    public static BackgroundAppManager init(Application application) {
        return new BackgroundAppManager();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void addListenerActivityTask(ListenerActivityTask task) {
        activityTasks.add(task);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ListenerActivityTask task : activityTasks) {
            task.addActivityToList(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the step from 0 to 1 fires
        // onBecameForeground; with one activity already started, the count goes from 1 to 2 with
        // no event.
        if (startedCount++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The greater-than-zero guard keeps the count from going negative when a stop arrives
        // without a matching start, and only the step from 1 to 0 fires onBecameBackground.
        if (startedCount > 0 && --startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ListenerActivityTask task : activityTasks) {
            task.removeActivityFromList(activity);
        }
    }

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public interface ListenerActivityTask {
        void addActivityToList(Activity activity);

        void removeActivityFromList(Activity activity);
    }
}
