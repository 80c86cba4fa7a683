package com.evlelia.share.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Gives access to the shared UIHelper.
 */
public final class UIHelperAccessor {
    static final /* synthetic */ KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UIHelperAccessor.class), "instance", "getInstance()Lcom/evlelia/qmeiw/utils/UIHelperKt;"))};

    private UIHelperAccessor() {
    }

    public UIHelperAccessor(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Always returns the same UIHelper, taken from UIHelper.getInstance().
     */
    public final UIHelper getUIHelper() {
        KProperty property = delegatedProperties[0];
        return UIHelper.getInstance();
    }

    public final UIHelper getInstance() {
        return getUIHelper();
    }

    public final UIHelper getHelper() {
        return getUIHelper();
    }
}
