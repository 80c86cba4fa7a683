/*
 * Button listener for WebDetailChromeClient's alert dialog: it dismisses the dialog and cancels
 * the JsResult so the blocked page script resumes; null arguments are skipped.
 */
package com.evlelia.qmeiw.activity.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class WebDetailAlertCancelListener implements DialogInterface.OnClickListener {

    final JsResult result;

    WebDetailAlertCancelListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        if (result != null) {
            result.cancel();
        }
    }
}
