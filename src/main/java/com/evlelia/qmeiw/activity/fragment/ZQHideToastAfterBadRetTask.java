/*
 * Runs 1000 ms after ZQListCallback's toast for a non-ok ret and calls showToastMessage with true
 * and empty text.
 */
package com.evlelia.qmeiw.activity.fragment;

final class ZQHideToastAfterBadRetTask implements Runnable {
    final ZQListCallback owner;

    ZQHideToastAfterBadRetTask(ZQListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.owner.fragment, true, "");
    }
}
