/*
 * A Runnable that, when run, calls VideoFragmentContent.showEngineToast on its page with true and
 * an empty message.
 */
package com.evlelia.qmeiw.activity.fragment;

final class VideoHideToastAfterUpdateTask implements Runnable {

    final VideoFragmentContent content;

    VideoHideToastAfterUpdateTask(VideoFragmentContent content) {
        this.content = content;
    }

    @Override
    public final void run() {
        VideoFragmentContent.showEngineToast(content, true, "");
    }
}
