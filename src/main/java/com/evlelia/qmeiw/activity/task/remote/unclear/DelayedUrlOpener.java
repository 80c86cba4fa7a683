/*
 * Runnable that opens the given URL in the browser. It uses the activity held by the
 * DownloadStartListener that scheduled it as the context.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import com.evlelia.share.utils.UIHelper;

final class DelayedUrlOpener implements Runnable {
    final DownloadStartListener listener;
    final String url;

    DelayedUrlOpener(DownloadStartListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UIHelper.Companion.getInstance().openUrlInBrowser(this.listener.activity, this.url);
    }
}
