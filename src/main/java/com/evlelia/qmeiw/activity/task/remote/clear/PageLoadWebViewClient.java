/*
 * Web view client that logs page starts and finishes and passes each started URL to the activity's
 * need-jf check. It also watches every resource request for the advertiser company URL of the
 * current task. Matching requests are forwarded to the activity's machine report, but every
 * request still loads normally through the superclass.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import android.graphics.Bitmap;

import com.evlelia.qmeiw.net.response.UserFuliTaskClickUpResponse;
import com.evlelia.share.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public final class PageLoadWebViewClient extends WebViewClient {
    final ClearUnionFuliTaskActivity activity;

    PageLoadWebViewClient(ClearUnionFuliTaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // String.valueOf turns a null url into the text "null" rather than failing.
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "onPageStarted::url::[" + String.valueOf(url) + "]");
        ClearUnionFuliTaskActivity.forwardNeedJf(this.activity, String.valueOf(url));
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "onPageFinished::url::[" + String.valueOf(url) + "]");
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        UserFuliTaskClickUpResponse mTaskResponse = ClearUnionFuliTaskActivity.getTaskResponse(this.activity);
        // Nothing is reported before a task response is set, and a null advertiser URL is passed
        // on as the text "null".
        if (mTaskResponse != null && StringUtils.containsAny(url, String.valueOf(mTaskResponse.getAdvcompanyurl()))) {
            ClearUnionFuliTaskActivity.forwardMachineReport(this.activity, String.valueOf(url));
        }
        return super.shouldInterceptRequest(view, url);
    }
}
