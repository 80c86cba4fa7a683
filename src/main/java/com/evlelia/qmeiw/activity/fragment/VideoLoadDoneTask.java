package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.R;
import com.liaoinstan.springview.widget.SpringView;

final class VideoLoadDoneTask implements Runnable{

    final VideoFragmentContent content;

    VideoLoadDoneTask(VideoFragmentContent content) {
        this.content = content;
    }

    @Override
    public final void run() {
        // Same as VideoRefreshDoneTask, but the view is looked up twice and hW() runs only when it
        // is found.
        if (content.getView().findViewById(R.id.video_content_springview) != null) {
            ((SpringView) content.getView().findViewById(R.id.video_content_springview)).callFresh();
        }
    }

}
