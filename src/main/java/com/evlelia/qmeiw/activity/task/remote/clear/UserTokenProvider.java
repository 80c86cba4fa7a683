/*
 * Singleton no-argument function that, each time it is invoked, asks the native helper for the
 * user token using the application context.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import com.evlelia.qmeiw.base.MyApplication;
import com.xiangzi.xzlib.JniHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserTokenProvider extends Lambda<String> implements Function0<String> {
    public static final UserTokenProvider INSTANCE = new UserTokenProvider();

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        return new JniHelper().getUserToken(MyApplication.Companion.getAppContext());
    }

    UserTokenProvider() {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
    }
}
