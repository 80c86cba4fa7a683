/*
 * Page-load callbacks for the task WebView: each page start logs the URL and asks the activity to
 * re-detect its page type, and each page finish logs the URL and schedules CookieLogRunnable two
 * seconds later.
 */
package com.evlelia.qmeiw.activity.task.remote;

import android.graphics.Bitmap;
import android.os.Handler;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public final class UnionWebViewClient extends WebViewClient {

    final com.evlelia.qmeiw.activity.task.remote.UnionWebListActivity activity;

    UnionWebViewClient(com.evlelia.qmeiw.activity.task.remote.UnionWebListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

        UnionWebListActivity.logFor(
                activity,
                activity,
                UnionWebListActivity.getLogTag(activity),
                "onPageStarted::url::[" + url + "]");
        // String.valueOf turns a null URL into the text "null", so checkPageTypeFor never receives
        // null.
        UnionWebListActivity.checkPageTypeFor(activity, String.valueOf(url));
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        UnionWebListActivity.logFor(
                activity,
                activity,
                UnionWebListActivity.getLogTag(activity),
                "onPageFinished::url::[" + url + "]");
        // The new Handler is bound to the looper of the thread running this callback, so the
        // cookie log runs on that thread.
        new Handler().postDelayed(new CookieLogRunnable(this), 2000);
    }
}
