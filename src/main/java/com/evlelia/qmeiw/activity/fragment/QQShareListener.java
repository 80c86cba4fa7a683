/*
 * Listener that MineQQShareCallback hands to shareToQQ. Its complete, error and cancel methods are
 * all empty, so the outcome of a QQ share changes nothing here.
 */
package com.evlelia.qmeiw.activity.fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class QQShareListener implements IUiListener {

    QQShareListener() {

    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
