// Stand-in for com.xiangzi.xzlib.JniHelper (the maker's native library, not served): gives the logged-in user's token.
package com.xiangzi.xzlib;

import android.content.Context;

public class JniHelper {
    /** The openId the app stored at login (SharedPreferences "xz_sp", key "openId"), or "" when logged out. */
    public String getUserToken(Context context) {
        if (context == null) return "";
        String openId = context.getSharedPreferences("xz_sp", Context.MODE_PRIVATE).getString("openId", "");
        return openId == null ? "" : openId;
    }
}
