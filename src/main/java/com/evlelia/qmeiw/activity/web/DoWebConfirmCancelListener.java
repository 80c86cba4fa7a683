/*
 * Cancel-button listener for a JavaScript confirm dialog: it dismisses the dialog and cancels the
 * JsResult, so the page's confirm() returns false; null arguments are skipped.
 */
package com.evlelia.qmeiw.activity.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class DoWebConfirmCancelListener implements DialogInterface.OnClickListener {

    final JsResult result;

    DoWebConfirmCancelListener(JsResult result) {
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
