// Stand-in for com.tencent.mm.opensdk.utils.WechatSp (not served; from a patched WeChat SDK): string settings kept in SharedPreferences.
package com.tencent.mm.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds the share app id / package the app passes ("wechat_share_appid_key", "wechat_share_pkg_key"). */
public class WechatSp {
    private static final String PREFS = "wechat_sp";
    private final SharedPreferences mPrefs;

    private WechatSp(Context context) {
        Context app = context.getApplicationContext();
        mPrefs = (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static WechatSp with(Context context) {
        return new WechatSp(context);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }
}
