package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Like ZQStopRefresh, but does nothing when the springview is missing. The fragment view itself
 * must still exist.
 */
final class ZQStopRefreshIfPresent implements Runnable {
    final ZQFragmentContent fragment;

    ZQStopRefreshIfPresent(ZQFragmentContent zQFragmentContent) {
        this.fragment = zQFragmentContent;
    }

    @Override
    public final void run() {
        if (((SpringView) this.fragment.getView().findViewById(R.id.zq_content_springview)) != null) {
            ((SpringView) this.fragment.getView().findViewById(R.id.zq_content_springview)).callFresh();
        }
    }
}
