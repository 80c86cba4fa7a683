/*
 * Writes one log line under the MyApplication tag when BackgroundAppManager reports a move to the
 * foreground or to the background, and keeps no state.
 */
package com.evlelia.qmeiw.base;

import android.util.Log;

import com.evlelia.qmeiw.widget.BackgroundAppManager;

public final class ForegroundLogListener implements BackgroundAppManager.Listener {
    ForegroundLogListener() {
    }

    @Override
    public void onBecameForeground() {
        Log.i("MyApplication", "进入前台----");
    }

    @Override
    public void onBecameBackground() {
        Log.i("MyApplication", "进入后台----");
    }
}
