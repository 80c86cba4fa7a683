/*
 * Steers link handling for QuestCenterFragment's WebView: links found within the cookie URL load
 * in place, and other links go to UIHelper when a MainActivity is present. Page start and finish
 * are only logged.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlelia.share.utils.UIHelper;

import kotlin.text.StringsKt;

public final class QuestWebViewClient extends WebViewClient {

    private final String TAG = "STFragment'$'Client";

    final QuestCenterFragment fragment;

    public QuestWebViewClient(QuestCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.i(TAG, "onPageStarted url = " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.i(TAG, "onPageFinished url = " + url);
    }

    //当前webview处理超链接,返回 true 表示拦截webview处理,交由 UIHelper 打开超链接内容
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The test is whether the cookie URL text contains the requested URL, not the reverse:
        // with a cookie URL ending in /task?id=1, a request ending in /task stays in this WebView.
        if (StringsKt.contains(QuestCenterFragment.getCookieUrl(fragment), url, false)) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            // Without a MainActivity or a URL, the WebView keeps its default behaviour.
            if (QuestCenterFragment.getMainActivity(fragment) != null && url != null) {
                // Links with other schemes, such as tel:, are not opened, yet true is still
                // returned, so the WebView does not load them either.
                if (StringsKt.startsWith(url, "http", false) || StringsKt.startsWith(url, "https", false)) {
                    UIHelper.Companion.getInstance().startDoWebView(QuestCenterFragment.getMainActivity(fragment), url);
                }
                return true;   //开启拦截,处理超链接
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient handling cancels the load when an SSL error occurs.
        super.onReceivedSslError(view, handler, error);
    }
}
