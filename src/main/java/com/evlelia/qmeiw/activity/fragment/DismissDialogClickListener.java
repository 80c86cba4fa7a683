/*
 * Dialog button listener whose click only dismisses the dialog; it holds no state, so the one
 * INSTANCE can be shared.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    DismissDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null dialog is ignored.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
