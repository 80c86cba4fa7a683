/*
 * Answers connectivity questions from system services: whether an active network is connected, and
 * which Wi-Fi band the current connection uses.
 */
package com.evlelia.share.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.evlelia.qmeiw.base.MyApplication;

/**
 * Connectivity checks against the application context.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.Companion.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as not available.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives the same answer as isNetworkAvailable under another name.
     */
    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    /**
     * The band of the current Wi-Fi connection: "5G", "2.4G", or "" when there is none.
     */
    public static String getWifiCompatibility(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifi = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifi == null || wifi.getFrequency() <= 0) {
            return "";
        }
        // Frequencies are in MHz, so anything above 4900 counts as 5 GHz: 5180 gives "5G", 2437
        // gives "2.4G".
        return wifi.getFrequency() > 4900 ? "5G" : "2.4G";
    }
}
