package com.evlelia.share.utils;

/**
 * Owns the one UIHelper; getHelper returns that same object every time.
 */
final class UIHelperHolder {
    public static final UIHelperHolder instance = new UIHelperHolder();
    private static final UIHelper helper = new UIHelper(null);

    private UIHelperHolder() {
    }

    public final UIHelper getHelper() {
        return helper;
    }
}
