package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh returns a ret other than ok.
 */
final class ZQRefreshRetry3 implements Runnable {
    final ZQListCallback owner;

    ZQRefreshRetry3(ZQListCallback zQListCallback) {
        this.owner = zQListCallback;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.owner.fragment, true, "");
    }
}
