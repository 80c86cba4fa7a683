package com.evlelia.qmeiw.activity.fragment;

/**
 * When run, calls showToastMessage with true and empty text.
 */
final class ZQRefreshRetry1 implements Runnable {
    final ZQFragmentContent fragment;

    ZQRefreshRetry1(ZQFragmentContent zQFragmentContent) {
        this.fragment = zQFragmentContent;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.fragment, true, "");
    }
}
