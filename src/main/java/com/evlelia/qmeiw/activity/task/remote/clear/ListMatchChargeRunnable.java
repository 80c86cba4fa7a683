/*
 * Delayed charge step: leaves search-page mode on the jf view, then restarts charging with the
 * activity's jf count as read at run time, not post time.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

final class ListMatchChargeRunnable implements Runnable {
    final ClearUnionFuliTaskActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        ClearUnionFuliTaskActivity.getJfView(this.activity).setSearchPage(false);
        ClearUnionFuliTaskActivity.startCharging(this.activity, ClearUnionFuliTaskActivity.getJfCount(this.activity));
    }

    ListMatchChargeRunnable(ClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
