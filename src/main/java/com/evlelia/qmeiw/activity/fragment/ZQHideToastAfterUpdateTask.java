package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh adds items; collapses the engine toast that counted them.
 */
final class ZQHideToastAfterUpdateTask implements Runnable {
    final ZQFragmentContent fragment;

    ZQHideToastAfterUpdateTask(ZQFragmentContent fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ZQFragmentContent.showToastMessage(this.fragment, true, "");
    }
}
