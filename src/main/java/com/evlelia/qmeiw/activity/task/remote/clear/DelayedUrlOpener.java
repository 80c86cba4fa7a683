/*
 * Runnable that opens a captured URL in the external browser, using the activity held by the
 * download listener that created it.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import com.evlelia.share.utils.UIHelper;

final class DelayedUrlOpener implements Runnable {
    final String url;
    final DownloadStartListener listener;

    @Override // java.lang.Runnable
    public final void run() {
        UIHelper.companion.getInstance().openUrlInBrowser(this.listener.activity, this.url);
    }

    DelayedUrlOpener(DownloadStartListener downloadStartListener, String url) {
        this.listener = downloadStartListener;
        this.url = url;
    }
}
