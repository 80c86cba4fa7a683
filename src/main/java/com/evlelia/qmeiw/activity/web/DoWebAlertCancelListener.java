/*
 * Button listener for a JavaScript alert dialog: it dismisses the dialog and cancels the JsResult
 * so the waiting page script resumes, skipping either step on null.
 */
package com.evlelia.qmeiw.activity.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class DoWebAlertCancelListener implements DialogInterface.OnClickListener {

    final JsResult result;

    DoWebAlertCancelListener(JsResult result) {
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
