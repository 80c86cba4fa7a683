/*
 * Broadcast receiver that ignores the intent's contents. On every broadcast it receives, it asks
 * its DownloadHelper to check the download status.
 */
package com.evlelia.share.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadHelper downloader;

    DownloadCompleteReceiver(DownloadHelper downloadHelper) {
        super();
        this.downloader = downloadHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        downloader.checkDownloadStatus();
    }
}
