/*
 * Runnable posted from the page-finished callback of UnionWebViewClient that reads the X5 cookie
 * store entry for baidu.com and writes a log line through the activity's logger under its log tag.
 */
package com.evlelia.qmeiw.activity.task.remote;

import com.tencent.smtt.sdk.CookieManager;

final class CookieLogRunnable implements Runnable {

    final UnionWebViewClient owner;


    CookieLogRunnable(com.evlelia.qmeiw.activity.task.remote.UnionWebViewClient unionWebViewClient) {
        this.owner = unionWebViewClient;
    }

    @Override
    public final void run() {
        // getCookie can return null when nothing is stored for the domain, and the ternary below
        // turns that case into a plain null in the log.
        String cookie = CookieManager.getInstance().getCookie("baidu.com");
        // only the cookie length is logged, never its value
        UnionWebListActivity.logFor(
                owner.activity,
                owner.activity,
                UnionWebListActivity.getLogTag(owner.activity),
                "测试cookie = " + (cookie != null ? "<" + cookie.length() + " chars>" : null));
    }
}
