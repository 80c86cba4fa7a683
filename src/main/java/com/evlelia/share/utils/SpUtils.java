/*
 * Stores and reads string and int values in one private SharedPreferences file named "xz_sp".
 * Every call opens that file by name, so all callers share the same store.
 */
package com.evlelia.share.utils;

import android.content.Context;

public class SpUtils {

    public static void putSpString(Context context, String key, String value) {
        // commit() writes to disk before returning, on the calling thread, and its success flag is
        // discarded.
        context.getSharedPreferences("xz_sp", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getSpString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("xz_sp", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putSpInt(Context context, String key, int value) {
        context.getSharedPreferences("xz_sp", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getSpInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("xz_sp", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
