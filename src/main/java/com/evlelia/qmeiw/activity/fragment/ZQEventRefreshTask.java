package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Starts a refresh after a refresh event. Needs the fragment view and the springview to exist. It
 * calls callFresh without any null check.
 */
final class ZQEventRefreshTask implements Runnable {
    final ZQFragmentContent fragment;

    ZQEventRefreshTask(ZQFragmentContent fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((SpringView) this.fragment.getView().findViewById(R.id.zq_content_springview)).callFresh();
    }
}
