package com.evlelia.share.utils;

import a.c.a.a_2;
import a.c.b.l;

/**
 * Supplier behind AppNavigator's instance; invoke always returns UIHelperHolder's single object.
 */
final class UIHelperFactory extends l implements a_2<AppNavigator> {
    public static final UIHelperFactory INSTANCE = new UIHelperFactory();

    @Override
    public final AppNavigator invoke() {
        return UIHelperHolder.instance.getHelper();
    }

    UIHelperFactory() {
        super(0);
    }
}
