/*
 * Runs 1000 ms after ZQListCallback's toast for an ok answer without datas and calls
 * showToastMessage with true and empty text.
 */
package com.evlelia.qmeiw.activity.fragment;

final class ZQHideToastAfterNoDatasTask implements Runnable {
    final ZQListCallback owner;

    ZQHideToastAfterNoDatasTask(ZQListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.owner.fragment, true, "");
    }
}
