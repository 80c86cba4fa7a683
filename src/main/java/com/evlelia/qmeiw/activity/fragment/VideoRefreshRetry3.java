package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh returns a ret other than ok.
 */
final class VideoRefreshRetry3 implements Runnable {
    final VideoListCallback owner;

    VideoRefreshRetry3(VideoListCallback videoListCallback) {
        this.owner = videoListCallback;
    }

    @Override
    public final void run() {
        VideoFragmentContent.showEngineToast(this.owner.fragment, true, "");
    }
}
