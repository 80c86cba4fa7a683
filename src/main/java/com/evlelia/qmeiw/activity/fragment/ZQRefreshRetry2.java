package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh returns ok with null datas.
 */
final class ZQRefreshRetry2 implements Runnable {
    final ZQListCallback owner;

    ZQRefreshRetry2(ZQListCallback zQListCallback) {
        this.owner = zQListCallback;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.owner.fragment, true, "");
    }
}
