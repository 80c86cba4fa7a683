/*
 * Dialog button listener that only dismisses the dialog. It keeps a reference to the
 * DownloadHelper it was created with.
 */
package com.evlelia.share.utils;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DownloadHelper downloader;

    DismissClickListener(DownloadHelper downloadHelper) {
        super();
        this.downloader = downloadHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
