package com.evlelia.share.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The QQ SDK needs a listener, but every Qzone result is ignored here.
 */
class QzoneShareListener implements IUiListener {

    final ShareCallback shareCallback;

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
    }

    QzoneShareListener(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }
}
