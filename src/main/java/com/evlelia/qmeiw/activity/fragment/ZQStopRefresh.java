package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Needs the fragment view and the springview to exist. It calls hW without any null check.
 */
final class ZQStopRefresh implements Runnable {
    final ZQFragmentContent fragment;

    ZQStopRefresh(ZQFragmentContent zQFragmentContent) {
        this.fragment = zQFragmentContent;
    }

    @Override
    public final void run() {
        ((SpringView) this.fragment.getView().findViewById(R.id.zq_content_springview)).callFresh();
    }
}
