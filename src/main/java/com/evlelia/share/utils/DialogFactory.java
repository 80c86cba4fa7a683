package com.evlelia.share.utils;

import android.app.Dialog;

import com.evlelia.qmeiw.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the share dialog lazily on the ShareDialog's context, in the share dialog's theme.
 */
final class DialogFactory extends Lambda<Dialog> implements Function0<Dialog> {
    final ShareDialog shareDialog;

    @Override
    public final Dialog invoke() {
        return new Dialog(ShareDialog.contextOf(shareDialog), R.style.shareDialogStyle);
    }

    DialogFactory(ShareDialog shareDialog) {
        super(0);
        this.shareDialog = shareDialog;
    }
}
