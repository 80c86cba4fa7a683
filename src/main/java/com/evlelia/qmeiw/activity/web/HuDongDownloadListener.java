/*
 * Turns a WebView download in HuDongWebActivity into a browser launch by posting a
 * HuDongDownloadRunnable, which carries only the URL, to run one second later. Any exception
 * thrown while posting is printed.
 */
package com.evlelia.qmeiw.activity.web;

import android.os.Handler;
import android.webkit.DownloadListener;

final class HuDongDownloadListener implements DownloadListener {

    final HuDongWebActivity activity;

    HuDongDownloadListener(HuDongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            new Handler().postDelayed(new HuDongDownloadRunnable(this, url), 1000);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
