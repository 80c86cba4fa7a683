package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.R;
import com.liaoinstan.springview.widget.SpringView;

final class VideoEventRefreshTask implements Runnable {

    final VideoFragmentContent content;

    VideoEventRefreshTask(VideoFragmentContent content) {
        this.content = content;
    }

    @Override
    public final void run() {
        // The SpringView is looked up on each run, and callFresh() is skipped when the layout lacks
        // it.
        SpringView springView = content.getView().findViewById(R.id.video_content_springview);
        if (springView != null) {
            springView.callFresh();
        }
    }

}
