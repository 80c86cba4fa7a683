/*
 * Delayed task posted by UnionWebDownloadListener that hands a download URL to the external
 * browser through UIHelper, using the listener's activity as the context.
 */
package com.evlelia.qmeiw.activity.task.remote;

import com.evlelia.share.utils.UIHelper;

final class OpenUrlRunnable implements Runnable {

    final UnionWebDownloadListener owner;
    final String url;

    OpenUrlRunnable(UnionWebDownloadListener unionWebDownloadListener, String url) {
        this.owner = unionWebDownloadListener;
        this.url = url;
    }

    @Override
    public final void run() {
        UIHelper.Companion.getInstance().openUrlInBrowser(owner.activity, url);
    }
}
