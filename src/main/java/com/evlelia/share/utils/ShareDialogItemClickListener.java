package com.evlelia.share.utils;

import android.view.View;

import com.evlelia.qmeiw.callback.DialogCallback;
import com.evlelia.qmeiw.callback.ItemClickListener;

public final class ShareDialogItemClickListener implements ItemClickListener {
    final ShareDialog shareDialog;

    @Override
    public void onItemClick(View view, int position) {
        DialogCallback dialogCallback = ShareDialog.callbackOf(shareDialog);
        if (dialogCallback != null) {
            dialogCallback.onResult(ShareDialog.dialogOf(shareDialog), String.valueOf(view.getTag()));
        }

        ShareDialog.dialogOf(shareDialog).dismiss();
    }

    ShareDialogItemClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }
}
