package com.evlelia.qmeiw.activity.fragment;

/**
 * Posted 1000 ms after a refresh response parses to null.
 */
final class VideoHideToastAfterNullResponseTask implements Runnable {
    final VideoListCallback owner;

    VideoHideToastAfterNullResponseTask(VideoListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        VideoFragmentContent.showEngineToast(this.owner.fragment, true, "");
    }
}
