package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh request fails in onError.
 */
final class ZQRefreshRetry5 implements Runnable {
    final ZQListCallback owner;

    ZQRefreshRetry5(ZQListCallback zQListCallback) {
        this.owner = zQListCallback;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.owner.fragment, true, "");
    }
}
