/*
 * Download listener for the task web view that sends each download URL to the browser instead of
 * fetching the file in the app.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import android.os.Handler;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * 监听下载
 */
final class DownloadStartListener implements DownloadListener {
    final UnClearUnionFuliTaskActivity activity;

    @Override // com.tencent.smtt.sdk.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The browser opens 500 ms later through a Handler on the calling thread's Looper. The
        // user agent, disposition, MIME type and length are not used.
        new Handler().postDelayed(new DelayedUrlOpener(this, url), 500L);
    }

    DownloadStartListener(UnClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }
}
