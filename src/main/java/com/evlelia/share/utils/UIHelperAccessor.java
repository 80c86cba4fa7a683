package com.evlelia.share.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Gives access to the shared UIHelper.
 */
public final class UIHelperAccessor {
    private UIHelperAccessor() {
    }

    public UIHelperAccessor(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Always returns the same UIHelper, taken from UIHelper.getInstance().
     */
    public final UIHelper getUIHelper() {
        return UIHelper.getInstance();
    }

    public final UIHelper getInstance() {
        return getUIHelper();
    }

    public final UIHelper getHelper() {
        return getUIHelper();
    }
}
