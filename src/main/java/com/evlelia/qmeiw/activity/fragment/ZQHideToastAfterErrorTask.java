/*
 * Runs 1000 ms after ZQListCallback's toast for a failed request and calls showToastMessage with
 * true and empty text.
 */
package com.evlelia.qmeiw.activity.fragment;

final class ZQHideToastAfterErrorTask implements Runnable {
    final ZQListCallback owner;

    ZQHideToastAfterErrorTask(ZQListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.owner.fragment, true, "");
    }
}
