package com.evlelia.share.utils;

import a.c_2;
import a.c.b.h;
import a.c.b.o;
import a.c.b.r;
import a.e.f;

/**
 * Gives access to the shared AppNavigator.
 */
public final class UIHelperAccessor {
    static final /* synthetic */ f[] delegatedProperties = {(f) r.a(new o(r.n(UIHelperAccessor.class), "instance", "getInstance()Lcom/evlelia/qmeiw/utils/UIHelperKt;"))};

    private UIHelperAccessor() {
    }

    public UIHelperAccessor(h marker) {
        this();
    }

    /**
     * Always returns the same AppNavigator, taken from AppNavigator.getInstance().
     */
    public final AppNavigator getUIHelper() {
        c_2 lazy = AppNavigator.getInstance();
        f property = delegatedProperties[0];
        return (AppNavigator) lazy.getValue();
    }
}
