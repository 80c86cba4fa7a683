/*
 * Page client for DoWebViewActivity. Every started page URL is appended to the activity's URL
 * list, and the toolbar close button is shown once that list holds two or more entries. Links are
 * routed as follows. URLs containing "bfzyap=1" open the web detail screen. The weixin and alipays
 * schemes go to the external browser. http and https URLs open a new DoWebView screen. Any other
 * parsed scheme is consumed without loading.
 */
package com.evlelia.qmeiw.activity.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.UIHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DoWebViewClient extends WebViewClient {

    private final String TAG;

    final DoWebViewActivity activity;

    public DoWebViewClient(DoWebViewActivity activity) {
        this.activity = activity;
        this.TAG = "DoWebView'" + "$" + "'Client";
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Log.i(TAG, "onPageStarted url = " + url);

        // Concatenating "" stores a null URL as the text "null". Nothing in this class removes
        // entries: the first started page gives size 1 and hides the close button, and the next
        // one gives 2 and shows it.
        activity.getCacheUrlList().add(url + "");

        if (activity.getCacheUrlList().size() >= 2) {
            TextView cacheTvClose = activity.findViewById(R.id.tool_bar_close);
            cacheTvClose.setVisibility(View.VISIBLE);
        } else {
            TextView cacheTvClose = activity.findViewById(R.id.tool_bar_close);
            cacheTvClose.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Log.i(TAG, "onPageFinished url = " + url);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        LogUtils.info(TAG, "url = " + url);

        if (url != null) {

            // This is a case-sensitive substring match anywhere in the URL, query included.
            if (StringsKt.contains(url, "bfzyap=1", false)) {

                UIHelper.Companion.getInstance().startWebDetail(activity, url);

                return true;
            }

            try {
                Uri uri = Uri.parse(url);

                String scheme = uri.getScheme();
                if (Intrinsics.areEqual("weixin", scheme) || Intrinsics.areEqual("alipays", scheme))
                    UIHelper.Companion.getInstance().openUrlInBrowser(activity, url);
                else if (Intrinsics.areEqual("http", scheme) || Intrinsics.areEqual("https", scheme)) {
                    UIHelper.Companion.getInstance().startDoWebView(activity, url);
                }

                // Returning true for every parsed URL means this WebView never loads a link
                // itself; schemes other than the four listed open nothing.
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // Reached only for a null URL or when parsing or routing throws, in which case the default
        // decision is used.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // the default handling cancels the load
        super.onReceivedSslError(view, handler, error);
    }
}
