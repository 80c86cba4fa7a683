package com.evlelia.share.utils;

import android.view.View;

/**
 * Closes the owning ShareDialog's dialog on any click.
 */
final class DismissOnClickListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    @Override
    public final void onClick(View it) {
        ShareDialog.dialogOf(shareDialog).dismiss();
    }

    DismissOnClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }
}
