package com.evlelia.share.utils;

/**
 * Short informational toasts, shown through DeviceUtils' shared Toast.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void ToastInfo(String msg) {
        DeviceUtils.showToast(msg);
    }
}
