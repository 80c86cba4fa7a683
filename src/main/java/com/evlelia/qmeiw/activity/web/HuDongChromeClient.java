/*
 * Chrome client for HuDongWebActivity that handles only file chooser requests. It stores the
 * WebView's callback on the activity and then starts the activity's image picker, returning true
 * so the WebView waits for that callback.
 */
package com.evlelia.qmeiw.activity.web;

import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class HuDongChromeClient extends WebChromeClient {

    final HuDongWebActivity activity;

    HuDongChromeClient(HuDongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Log.i(activity.getTag(), "选择文件-- 5.0");
        activity.setFilePathCallback(filePathCallback);
        activity.triggerImagePicker();
        return true;
    }
}
