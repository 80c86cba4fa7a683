package com.evlelia.share.utils;

import android.util.Log;

/**
 * Debug logging, on or off for the whole process (init). The many names are the ones the
 * callers use; all of them write one line to logcat under the given tag.
 */
public final class LogUtils {
    private static boolean enabled = true;

    private LogUtils() {
    }

    public static void init(boolean debug) {
        enabled = debug;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, "" + msg);
        }
    }

    public static void d(String msg) {
        log("LogUtils", msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    public static void printLog(String tag, String msg) {
        log(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, "" + msg);
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }
}
