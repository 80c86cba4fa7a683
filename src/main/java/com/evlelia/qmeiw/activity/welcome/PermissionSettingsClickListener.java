/*
 * Dialog button handler for PermissionActivity. It dismisses the dialog and opens the system
 * app-details settings page, where permissions can be changed.
 */
package com.evlelia.qmeiw.activity.welcome;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转设置选择权限
 */
class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    PermissionSettingsClickListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The package URI is fixed to this package name instead of read from the context, so it
        // must match the application id for the right page to open.
        Uri packageUri = Uri.parse("package:com.evlelia.qmeiw");
        Intent openAppSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        activity.startActivity(openAppSettingsIntent);
    }

    private final PermissionActivity activity;
}
