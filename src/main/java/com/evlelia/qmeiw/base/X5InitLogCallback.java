/*
 * Receives the X5 web core start-up callbacks from QbSdk.initX5Environment and only logs them; the
 * boolean passed to onViewInitFinished is added to the log line unchanged.
 */
package com.evlelia.qmeiw.base;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public final class X5InitLogCallback implements QbSdk.PreInitCallback {
    X5InitLogCallback() {
    }

    @Override
    public void onCoreInitFinished() {
        Log.i("MyApplication", "onCoreInitFinished::x5浏览器core加载完成");
    }

    /**
     * 内核初始化后的回调
     */
    @Override
    public void onViewInitFinished(boolean b) {
        Log.i("MyApplication", "onViewInitFinished::x5浏览器View加载完成::" + b);
    }
}
