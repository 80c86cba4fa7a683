/*
 * Dialog button handler for WelcomeActivity. It dismisses the dialog, raises the activity's
 * need-check-permission flag and opens the system app-details settings page for the fixed package
 * name.
 */
package com.evlelia.qmeiw.activity.welcome;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class SettingsClickListener implements DialogInterface.OnClickListener {
    final WelcomeActivity welcomeActivity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The flag is set before startActivity, so it is already true when this activity leaves
        // the foreground.
        WelcomeActivity.setNeedCheckPermission(welcomeActivity, true);
        Uri mPackageUri = Uri.parse("package:com.evlelia.qmeiw");
        Intent mSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, mPackageUri);
        welcomeActivity.startActivity(mSettingsIntent);
    }

    SettingsClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
}
