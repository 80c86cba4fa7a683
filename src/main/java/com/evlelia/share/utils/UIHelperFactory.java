package com.evlelia.share.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier behind UIHelper's instance; invoke always returns UIHelperHolder's single object.
 */
final class UIHelperFactory extends Lambda<UIHelper> implements Function0<UIHelper> {
    public static final UIHelperFactory INSTANCE = new UIHelperFactory();

    @Override
    public final UIHelper invoke() {
        return UIHelperHolder.instance.getHelper();
    }

    UIHelperFactory() {
        super(0);
    }
}
