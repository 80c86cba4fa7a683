/*
 * Runs 1000 ms after VideoListCallback's toast for a failed request and calls showEngineToast with
 * true and empty text.
 */
package com.evlelia.qmeiw.activity.fragment;

final class VideoHideToastAfterErrorTask implements Runnable {
    final VideoListCallback owner;

    VideoHideToastAfterErrorTask(VideoListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        VideoFragmentContent.showEngineToast(this.owner.fragment, true, "");
    }
}
