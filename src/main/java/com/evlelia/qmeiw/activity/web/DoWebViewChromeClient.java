/*
 * Chrome client for DoWebViewActivity that copies each page title into the toolbar and answers
 * JavaScript alert and confirm calls with native dialogs. The dialog buttons resolve the JsResult
 * through the DoWeb* listeners. File chooser requests are handed to the activity's image picker.
 * The dialog and chooser hooks return true, so the WebView waits for the app to resolve each
 * JsResult or file callback itself.
 */
package com.evlelia.qmeiw.activity.web;

import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

public final class DoWebViewChromeClient extends WebChromeClient {

    final DoWebViewActivity activity;

    public DoWebViewChromeClient(DoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        TextView tvTitle = activity.findViewById(R.id.tool_bar_title);
        tvTitle.setText(title);

    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
            mBuilder.setTitle("温馨提示");
            mBuilder.setMessage(message + "");
            // Because the dialog is not cancelable, it can only close through a button, and every
            // button resolves the JsResult; a back-press dismissal would leave the page waiting.
            mBuilder.setCancelable(false);
            mBuilder.setNegativeButton("取消", new DoWebConfirmCancelListener(result));
            mBuilder.setPositiveButton("确定", new DoWebConfirmOkListener(result));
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
            // The alert's single button uses the cancel listener; an alert returns no value to the
            // page, so it only needs to be answered.
            mBuilder.setNegativeButton("确定", new DoWebAlertCancelListener(result));
            AlertDialog mAlertDialog = mBuilder.create();
            if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // If no dialog could be shown, the alert is answered here so the page script is not
            // left blocked.
            result.confirm();
        }
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Log.i(activity.getTAG(), "选择文件-- 5.0");
        // The callback is stored on the activity before the picker starts so that the picked files
        // can later be delivered to it.
        activity.setUploadMessageArray(filePathCallback);
        activity.launchImagePicker();
        return true;
    }
}
