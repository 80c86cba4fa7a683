package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh returns ok with null datas.
 */
final class VideoRefreshRetry2 implements Runnable {
    final VideoListCallback owner;

    VideoRefreshRetry2(VideoListCallback videoListCallback) {
        this.owner = videoListCallback;
    }

    @Override
    public final void run() {
        VideoFragmentContent.showEngineToast(this.owner.fragment, true, "");
    }
}
