package com.evlelia.share.utils;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog and does nothing else.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final AndroidJsUtils androidJsUtils;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    DialogDismissListener(AndroidJsUtils androidJsUtils) {
        this.androidJsUtils = androidJsUtils;
    }
}
