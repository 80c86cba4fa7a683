package com.evlelia.qmeiw.activity.fragment;

import android.content.DialogInterface;

import com.evlelia.share.utils.DeviceUtils;

/**
 * Closes the dialog, then passes the QQ key to DeviceUtils.openQqScan from the fragment's
 * activity.
 */
final class OpenQqDialogClickListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;
    final String qqKey;
    final int position;

    OpenQqDialogClickListener(String qqKey, MineFragment fragment, int position) {
        this.qqKey = qqKey;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog may be null. Only the dismissal is guarded; the scan opens either way.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        DeviceUtils.openQqScan(this.fragment.getActivity(), this.qqKey);
    }
}
