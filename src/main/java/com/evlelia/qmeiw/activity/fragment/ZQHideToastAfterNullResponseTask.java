/*
 * Runs 1000 ms after ZQListCallback's toast for a body that Gson parsed to null, and calls
 * showToastMessage with true and empty text.
 */
package com.evlelia.qmeiw.activity.fragment;

final class ZQHideToastAfterNullResponseTask implements Runnable {
    final ZQListCallback owner;

    ZQHideToastAfterNullResponseTask(ZQListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.owner.fragment, true, "");
    }
}
