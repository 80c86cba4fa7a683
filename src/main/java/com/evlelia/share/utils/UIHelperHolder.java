package com.evlelia.share.utils;

/**
 * Owns the one AppNavigator; getHelper returns that same object every time.
 */
final class UIHelperHolder {
    public static final UIHelperHolder instance = new UIHelperHolder();
    private static final AppNavigator helper = new AppNavigator(null);

    private UIHelperHolder() {
    }

    public final AppNavigator getHelper() {
        return helper;
    }
}
