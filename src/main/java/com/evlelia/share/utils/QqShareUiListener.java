package com.evlelia.share.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Required by the QQ share call; error, cancel and completion are all ignored.
 */
class QqShareUiListener implements IUiListener {
    final QqShareCallback parentCallback;

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object jobj) {

    }

    QqShareUiListener(QqShareCallback parentCallback) {
        this.parentCallback = parentCallback;
    }
}
