/*
 * Runnable that writes the captured content through FileUtils.saveContent, together with the
 * activity's open id.
 */
package com.evlelia.qmeiw.activity.main;

import com.evlelia.share.utils.FileUtils;

final class SaveContentRunnable implements Runnable {

    final MainActivity activity;

    final String content;

    @Override
    public final void run() {
        // The open id is read when run() executes, not when the runnable is built.
        FileUtils.saveContent(this.content, MainActivity.getOpenId(this.activity));
    }

    SaveContentRunnable(MainActivity mainActivity, String content) {
        super();
        this.activity = mainActivity;
        this.content = content;
    }
}
