package com.evlelia.qmeiw.activity.task.remote.clear;

import android.app.Activity;

import com.evlelia.share.utils.UIHelper;

/**
 * This is the delayed step of a download. It hands the URL, unchanged, to openUrlInBrowser, with
 * the listener's activity as the context.
 */
final class DelayedUrlOpener implements Runnable {
    final String url;
    final DownloadStartListener listener;

    @Override // java.lang.Runnable
    public final void run() {
        UIHelper companion = UIHelper.companion.getInstance();
        ClearUnionFuliTaskActivity clearUnionFuliTaskActivity = this.listener.activity;
        String str = this.url;
        companion.openUrlInBrowser((Activity) clearUnionFuliTaskActivity, str);
    }

    DelayedUrlOpener(DownloadStartListener downloadStartListener, String url) {
        this.listener = downloadStartListener;
        this.url = url;
    }
}
