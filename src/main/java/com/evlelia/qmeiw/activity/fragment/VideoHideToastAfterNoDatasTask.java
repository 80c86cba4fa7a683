/*
 * Runs 1000 ms after VideoListCallback's toast for an ok answer without datas and calls
 * showEngineToast with true and empty text.
 */
package com.evlelia.qmeiw.activity.fragment;

final class VideoHideToastAfterNoDatasTask implements Runnable {
    final VideoListCallback owner;

    VideoHideToastAfterNoDatasTask(VideoListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        VideoFragmentContent.showEngineToast(this.owner.fragment, true, "");
    }
}
