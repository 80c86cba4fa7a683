/*
 * Web view client that links the task page's navigation to the activity's charging and reporting.
 * Each page start is logged, and its URL goes to the activity's check for whether charging is
 * needed. A page finish is only logged. Every resource request is matched against the task bean's
 * advertiser company URL value, and any match triggers a machine-recognition report for that
 * request URL.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import android.graphics.Bitmap;

import com.evlelia.qmeiw.net.response.UserFuliTaskClickUpResponse;
import com.evlelia.share.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 加载
 */
public final class PageLoadWebViewClient extends WebViewClient {
    final UnClearUnionFuliTaskActivity activity;

    PageLoadWebViewClient(UnClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "onPageStarted::url::[" + url + "]");
        // String.valueOf passes the text "null" rather than null when url is missing.
        UnClearUnionFuliTaskActivity.invokeIsNeedJf(this.activity, String.valueOf(url));
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "onPageFinished::url::[" + url + "]");
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        UserFuliTaskClickUpResponse bean = UnClearUnionFuliTaskActivity.getTaskBean(this.activity);
        // No report is made until the task bean is set. The matching rule is whatever
        // StringUtils.containsAny applies.
        if (bean != null && StringUtils.containsAny(url, bean.getAdvcompanyurl())) {
            UnClearUnionFuliTaskActivity.invokeReportMachineRecognition(this.activity, String.valueOf(url));
        }
        // The request is never replaced, so page loading behaves as it would without this client.
        return super.shouldInterceptRequest(view, url);
    }
}
