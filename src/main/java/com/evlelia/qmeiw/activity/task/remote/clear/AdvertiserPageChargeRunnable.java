/*
 * Runnable that takes the activity's jf view out of search-page mode and then starts charging with
 * the activity's current jf count.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

final class AdvertiserPageChargeRunnable implements Runnable {
    final ClearUnionFuliTaskActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        ClearUnionFuliTaskActivity.getJfView(this.activity).setSearchPage(false);
        ClearUnionFuliTaskActivity.startCharging(this.activity, ClearUnionFuliTaskActivity.getJfCount(this.activity));
    }

    AdvertiserPageChargeRunnable(ClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
