package com.evlelia.qmeiw.activity.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import com.evlelia.share.utils.DeviceUtils;

/**
 * Closes the dialog, then passes the share URL to DeviceUtils.openQqScan from the fragment's
 * activity.
 */
final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;
    final String shareUrl;
    final int which;

    ShareDialogClickListener(String str, MineFragment mineFragment, int i) {
        this.shareUrl = str;
        this.fragment = mineFragment;
        this.which = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog may be null. Only the dismissal is guarded; the scan opens either way.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        DeviceUtils.openQqScan((Activity) this.fragment.getActivity(), this.shareUrl);
    }
}
