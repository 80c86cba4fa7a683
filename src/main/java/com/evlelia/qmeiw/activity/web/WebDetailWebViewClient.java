/*
 * Page client for WebDetailActivity. After each page finishes, it decides whether to show the
 * new-user reward dialog and records that choice on the activity through setSharePending. When the
 * activity's article-video flag is "1", it also runs the page's autoPlayVideo script. Links to any
 * URL other than the activity's own load URL are taken over. "bfzyap=1" URLs reopen the detail
 * screen and close this one, http-prefixed URLs open a DoWebView screen, and all other links open
 * nothing.
 */
package com.evlelia.qmeiw.activity.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.SpUtils;
import com.evlelia.share.utils.UIHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebDetailWebViewClient extends WebViewClient {

    private final String TAG;

    final WebDetailActivity activity;

    public WebDetailWebViewClient(WebDetailActivity activity) {
        this.activity = activity;
        this.TAG = "WebDetail'" + "$" + "'Client";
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

        int showFlag = MyApplication.Companion.getMGuideArtInfo();
        int readCoins = SpUtils.getSpInt(MyApplication.Companion.getAppContext(), AppConfig.Companion.getGuideKey(), -1);

        // The dialog shows only when the application's guide value is not 1 and the stored guide
        // value is exactly 0. An unset stored value reads as the default -1: with a guide value of
        // 0 and a stored 0 the dialog shows, but with nothing stored it does not.
        if ((showFlag != 1) && (readCoins == 0)) {

            activity.setSharePending(true);

            UIHelper uiHelper = UIHelper.Companion.getInstance();
            uiHelper.startNewUserRewardDialog(activity, "fxwz");

        } else {

            activity.setSharePending(false);
            activity.printLog(activity, TAG, "新人奖励红包::我不是新手");
        }

        if (Intrinsics.areEqual(activity.getArticleVideo(), "1")) {
            // A javascript: URL runs the script in the current page. This happens after every
            // finished page load while the flag is "1".
            activity.getWebDetailLayout().loadUrl("javascript:autoPlayVideo()");
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // A link equal to the activity's load URL skips this block and loads in place through
            // the default decision.
            if (url != null && !Intrinsics.areEqual(url, activity.getLoadUrl())) {

                if (StringsKt.contains(url, "bfzyap=1", false)) {
                    UIHelper.Companion.getInstance().startWebDetail(activity, url);
                    // Finishing after starting the new detail screen replaces this screen instead
                    // of stacking another on top of it.
                    activity.finish();
                    return true;
                }

                LogUtils.info(TAG, "不是自己的url = " + url);

                if (StringsKt.startsWith(url, "http", false) || StringsKt.startsWith(url, "https", false)) {
                    UIHelper.Companion.getInstance().startDoWebView(activity, url);
                }

                // Returning true keeps every other link out of this WebView; a link that does not
                // start with "http" opens nothing at all.
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return super.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // the default handling cancels the load
        super.onReceivedSslError(view, handler, error);
    }


}
