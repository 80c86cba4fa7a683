package com.evlelia.share.utils;

import android.app.Dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the share dialog lazily on the ShareDialog's context; the number is passed as the Dialog
 * theme resource id.
 */
final class DialogFactory extends Lambda<Dialog> implements Function0<Dialog> {
    final ShareDialog shareDialog;

    @Override
    public final Dialog invoke() {
        return new Dialog(ShareDialog.contextOf(shareDialog), 2131624107);
    }

    DialogFactory(ShareDialog shareDialog) {
        super(0);
        this.shareDialog = shareDialog;
    }
}
