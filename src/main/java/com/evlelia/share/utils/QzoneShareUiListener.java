package com.evlelia.share.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Required by the Qzone share call; error, cancel and completion are all ignored.
 */
class QzoneShareUiListener implements IUiListener {
    final QzoneShareCallback parentCallback;

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object jobj) {

    }

    QzoneShareUiListener(QzoneShareCallback parentCallback) {
        this.parentCallback = parentCallback;
    }
}
