/*
 * Runs 1000 ms after VideoListCallback's toast for a non-ok ret and calls showEngineToast with
 * true and empty text.
 */
package com.evlelia.qmeiw.activity.fragment;

final class VideoHideToastAfterBadRetTask implements Runnable {
    final VideoListCallback owner;

    VideoHideToastAfterBadRetTask(VideoListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        VideoFragmentContent.showEngineToast(this.owner.fragment, true, "");
    }
}
