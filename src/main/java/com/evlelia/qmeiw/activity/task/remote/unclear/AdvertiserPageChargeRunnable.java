/*
 * Runnable that switches the activity's charging layout out of search-page mode and then passes
 * the activity's current touch count to its touch-view handler.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

final class AdvertiserPageChargeRunnable implements Runnable {
    final UnClearUnionFuliTaskActivity activity;

    AdvertiserPageChargeRunnable(UnClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UnClearUnionFuliTaskActivity.getJfLayout(this.activity).setSearchPage(false);
        UnClearUnionFuliTaskActivity.invokeTouchView(this.activity, UnClearUnionFuliTaskActivity.getTouchCount(this.activity));
    }
}
