package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.R;
import com.liaoinstan.springview.widget.SpringView;

final class VideoInitialRefreshTask implements Runnable{

    final VideoFragmentContent content;

    VideoInitialRefreshTask(VideoFragmentContent content) {
        this.content = content;
    }

    @Override
    public final void run() {
        // Same as VideoEventRefreshTask, but the view is looked up twice and callFresh() runs only
        // when it is found.
        if (content.getView().findViewById(R.id.video_content_springview) != null) {
            ((SpringView) content.getView().findViewById(R.id.video_content_springview)).callFresh();
        }
    }

}
