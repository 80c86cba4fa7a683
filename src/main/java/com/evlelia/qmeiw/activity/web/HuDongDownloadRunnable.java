/*
 * Delayed task that opens the stored URL in the external browser, using the posting listener's
 * activity as the context.
 */
package com.evlelia.qmeiw.activity.web;

import com.evlelia.share.utils.UIHelper;

final class HuDongDownloadRunnable implements Runnable {

    final HuDongDownloadListener owner;

    final String url;

    HuDongDownloadRunnable(HuDongDownloadListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        UIHelper.Companion.getInstance().openUrlInBrowser(owner.activity, url);
    }
}
