/*
 * Dialog button listener that dismisses the dialog and opens the system app-details screen for the
 * downloads provider package. When no activity handles that intent, it falls back to the general
 * manage-applications screen. Both screens are started through the DownloadHelper's mContext.
 */
package com.evlelia.share.utils;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenDownloadSettingsListener implements DialogInterface.OnClickListener {
    final DownloadHelper downloader;

    OpenDownloadSettingsListener(DownloadHelper downloadHelper) {
        super();
        this.downloader = downloadHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            downloader.mContext.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            downloader.mContext.startActivity(intent);

        }
    }

}
