/*
 * Sorts the active network connection by its ConnectivityManager type into one of four fixed
 * strings.
 */
package com.evlelia.share.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device uses now: "WIFI", "MOBILE", "OTHER", or "NONE".
 */
public final class SysInfoUtils {
    private SysInfoUtils() {
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or one not yet connected all give "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            // Any other type, such as Ethernet or Bluetooth, is reported as "OTHER".
            default:
                return "OTHER";
        }
    }
}
