package com.evlelia.share.utils;

/**
 * Package names of the apps the share layer sends to.
 */
public final class ShareConfig {
    public static final ShareConfig INSTANCE = new ShareConfig();

    private ShareConfig() {
    }

    public final String getWechatPackageName() {
        return "com.tencent.mm";
    }

    public final String getQQPackageName() {
        return "com.tencent.mobileqq";
    }
}
