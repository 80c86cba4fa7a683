/*
 * Chrome client for WebDetailActivity that writes each page title into the toolbar title view when
 * that view exists. It replaces JavaScript alert and confirm with native dialogs that can only
 * close through a button. Each button resolves the page's JsResult through a WebDetail* listener.
 * Both hooks return true, so the WebView waits for that answer instead of showing its own dialog.
 */
package com.evlelia.qmeiw.activity.web;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class WebDetailChromeClient extends WebChromeClient {

    final WebDetailActivity activity;

    public WebDetailChromeClient(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        TextView tv = activity.findViewById(R.id.tool_bar_title);
        // A missing title view is tolerated here, so the title is simply not shown.
        if (tv != null) {
            tv.setText(title);
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
            mBuilder.setTitle("温馨提示");
            mBuilder.setMessage(message + "");
            mBuilder.setCancelable(false);
            mBuilder.setNegativeButton("取消", new WebDetailConfirmCancelListener(result));
            // OK confirms the result, so confirm() returns true, and cancel cancels it, so
            // confirm() returns false.
            mBuilder.setPositiveButton("确定", new WebDetailConfirmOkListener(result));
            AlertDialog mAlertDialog = mBuilder.create();
            if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // No dialog answers the page, so it is answered here.
            result.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
            mBuilder.setTitle("温馨提示");
            mBuilder.setMessage(message + "");
            mBuilder.setCancelable(false);
            mBuilder.setNegativeButton("确定", new WebDetailAlertCancelListener(result));
            AlertDialog mAlertDialog = mBuilder.create();
            if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // If building or showing the alert throws, the alert is confirmed here so the page
            // script does not stay blocked.
            result.confirm();
        }
        return true;
    }

}
