/*
 * Handles downloads started in QuestCenterFragment's WebView: it logs the request, works out a
 * file name, and passes the URL and name to a new DownloadHelper built with the fragment's host
 * context.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.util.Log;
import android.webkit.DownloadListener;

import com.evlelia.share.utils.DownloadHelper;

import kotlin.text.StringsKt;

final class QuestDownloadListener implements DownloadListener {

    final QuestCenterFragment fragment;

    QuestDownloadListener(QuestCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String fileName;
        Log.i(QuestCenterFragment.getTagName(fragment), "下载监听mimetype = " + mimetype + " , url = " + url);
        // This default name is kept unless the MIME type contains "application" and a URL is
        // present.
        fileName = "tg_download";
        if (StringsKt.contains(mimetype, "application", false) && url != null) {
            // Searches back from the last character for the final slash, so a URL ending in
            // /files/app.apk gives app.apk. With no slash the index is -1 and the whole URL
            // becomes the name; a trailing slash gives an empty name.
            Integer startIndex = StringsKt.lastIndexOf(url, "/", StringsKt.getLastIndex(url), false);
            if (startIndex != null && url != null) {
                fileName = url.substring(startIndex + 1, url.length());
            }
        }

        DownloadHelper downloadHelper = new DownloadHelper(QuestCenterFragment.getHostContext(fragment));
        downloadHelper.download(url, fileName);
    }
}
