/*
 * Receives the image file that xUtils downloaded and passes its local path to the application's
 * Tencent instance for a QQ share. The share carries a fixed app name and the request type and
 * flag values set here. The error, cancel and finish callbacks do nothing, so a failed download
 * never reaches the listener.
 */
package com.evlelia.qmeiw.share;

import android.app.Activity;
import android.os.Bundle;

import com.evlelia.qmeiw.base.MyApplication;
import com.tencent.tauth.IUiListener;

import java.io.File;

public final class QQImageShareCallback implements org.xutils.common.Callback.CommonCallback<File> {
    final Activity activity;
    final IUiListener listener;

    QQImageShareCallback(Activity ac, IUiListener listener) {
        this.activity = ac;
        this.listener = listener;
    }

    @Override
    public void onSuccess(File result) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        // A null file still triggers the share call, just with a null local path.
        params.putString("imageLocalUrl", result != null ? result.getAbsolutePath() : null);
        params.putString("appName", "众享阅读");
        params.putInt("cflag", 2);
        MyApplication.Companion.getMTencent().shareToQQ(this.activity, params, this.listener);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }


}
