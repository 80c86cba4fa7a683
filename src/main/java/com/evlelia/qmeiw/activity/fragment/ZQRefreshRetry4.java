package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh response parses to null.
 */
final class ZQRefreshRetry4 implements Runnable {
    final ZQListCallback owner;

    ZQRefreshRetry4(ZQListCallback zQListCallback) {
        this.owner = zQListCallback;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.owner.fragment, true, "");
    }
}
