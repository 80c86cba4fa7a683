package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh fails in onError.
 */
final class VideoRefreshRetry1 implements Runnable {
    final VideoListCallback owner;

    VideoRefreshRetry1(VideoListCallback videoListCallback) {
        this.owner = videoListCallback;
    }

    @Override
    public final void run() {
        VideoFragmentContent.showEngineToast(this.owner.fragment, true, "");
    }
}
