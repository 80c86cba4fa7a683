/*
 * Page client for HuDongWebActivity that logs each page start and finish through the activity. For
 * every non-null link the WebView offers, it first calls the activity's requestRewardFor with that
 * URL. It then returns the default decision, so the link still loads in this WebView.
 */
package com.evlelia.qmeiw.activity.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class HuDongWebViewClient extends WebViewClient {

    final HuDongWebActivity activity;

    HuDongWebViewClient(HuDongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.printFromActivity(activity, activity.getTag(), "onPageStarted::[url = " + url + "]");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.printFromActivity(activity, activity.getTag(), "onPageFinished::[url = " + url + "]");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // the default handling cancels the load
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url != null) {
            // The request is made for each offered link, including repeated clicks on the same
            // URL, before the default decision.
            activity.requestRewardFor(url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
