package com.evlelia.qmeiw.activity.web;

import android.app.Activity;

import com.evlelia.share.utils.UIHelper;

/**
 * This is the delayed step of HuDongDownloadListener. It opens the download URL in the browser
 * through UIHelper.
 */
final class HuDongDownloadRunnable implements Runnable {

    final HuDongDownloadListener owner;

    final String url;

    HuDongDownloadRunnable(HuDongDownloadListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        UIHelper instance = UIHelper.Companion.getInstance();
        Activity activity = owner.activity;
        instance.openUrlInBrowser(activity, url);
    }
}
