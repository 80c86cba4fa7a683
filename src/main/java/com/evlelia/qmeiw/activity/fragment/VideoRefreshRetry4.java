package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh response parses to null.
 */
final class VideoRefreshRetry4 implements Runnable {
    final VideoListCallback owner;

    VideoRefreshRetry4(VideoListCallback videoListCallback) {
        this.owner = videoListCallback;
    }

    @Override
    public final void run() {
        VideoFragmentContent.showEngineToast(this.owner.fragment, true, "");
    }
}
