package com.evlelia.share.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    final AndroidJsUtils androidJsUtils;
    final Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses before opening the system app-details screen for the package fixed in the URI,
        // not the context's own package.
        dialog.dismiss();
        Uri packageURI = Uri.parse("package:com.evlelia.qmeiw");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        activity.startActivity(intent);
    }

    OpenAppSettingsListener(AndroidJsUtils androidJsUtils, Activity activity) {
        this.androidJsUtils = androidJsUtils;
        this.activity = activity;
    }
}
