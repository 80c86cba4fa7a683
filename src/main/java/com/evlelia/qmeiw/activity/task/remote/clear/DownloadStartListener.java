/*
 * Instead of downloading inside the web view, each download request schedules its URL to open in
 * the browser half a second later.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import android.os.Handler;

import com.tencent.smtt.sdk.DownloadListener;

final class DownloadStartListener implements DownloadListener {
    final ClearUnionFuliTaskActivity activity;

    @Override // com.tencent.smtt.sdk.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A plain new Handler() binds to the calling thread's Looper; the delay is 500 ms.
        new Handler().postDelayed(new DelayedUrlOpener(this, url), 500L);
    }

    DownloadStartListener(ClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
