package com.app.hubert.guide.util;

import android.util.Log;

/**
 * Log lines of the guide overlay, all under one tag.
 */
public class GuideLog {
    private static final String TAG = "NewbieGuide";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
