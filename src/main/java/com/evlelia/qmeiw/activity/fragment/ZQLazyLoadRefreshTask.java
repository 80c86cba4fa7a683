package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Like ZQEventRefreshTask, but run on lazy loading and does nothing when the springview is
 * missing. The fragment view itself must still exist.
 */
final class ZQLazyLoadRefreshTask implements Runnable {
    final ZQFragmentContent fragment;

    ZQLazyLoadRefreshTask(ZQFragmentContent fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.getView().findViewById(R.id.zq_content_springview) != null) {
            ((SpringView) this.fragment.getView().findViewById(R.id.zq_content_springview)).callFresh();
        }
    }
}
