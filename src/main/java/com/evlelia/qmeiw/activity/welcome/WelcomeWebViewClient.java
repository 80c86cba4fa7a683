/*
 * Web view client for WelcomeActivity that logs each page start and keeps non-web links from
 * loading.
 */
package com.evlelia.qmeiw.activity.welcome;

import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WelcomeWebViewClient extends WebViewClient {
    final WelcomeActivity welcomeActivity;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WelcomeActivity.printLog(welcomeActivity, welcomeActivity, WelcomeActivity.getLogTag(welcomeActivity), "onPageStarted:: url = " + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only http(s) links are loaded in the web view; everything else is swallowed
        if (!StringsKt.startsWith(url, "http", false) && !StringsKt.startsWith(url, "https", false)) {
            return true;
        } else {
            // The default returns false, which lets the WebView load the http(s) URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    WelcomeWebViewClient(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
}
