/*
 * Every download request from the WebView is not downloaded here; its URL is opened in the
 * external browser 500 ms later through OpenUrlRunnable on a Handler.
 */
package com.evlelia.qmeiw.activity.task.remote;

import android.os.Handler;

import com.tencent.smtt.sdk.DownloadListener;

final class UnionWebDownloadListener implements DownloadListener {

    final UnionWebListActivity activity;


    UnionWebDownloadListener(UnionWebListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        new Handler().postDelayed(new OpenUrlRunnable(this, url), 500);
    }
}
