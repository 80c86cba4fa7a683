/*
 * Kotlin zero-argument function object whose invoke returns StringUtils.getOpenId() afresh on
 * every call; a single shared INSTANCE is provided.
 */
package com.evlelia.qmeiw.activity.web;

import com.evlelia.share.utils.StringUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenIdSupplier extends Lambda<String> implements Function0<String> {

    public static final OpenIdSupplier INSTANCE = new OpenIdSupplier();

    OpenIdSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StringUtils.getOpenId();
    }
}
