/*
 * Kotlin zero-argument function object whose single shared INSTANCE returns the user token from
 * JniHelper, fetched anew on each invoke with the application context.
 */
package com.evlelia.qmeiw.activity.task.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.evlelia.qmeiw.base.MyApplication;
import com.xiangzi.xzlib.JniHelper;

final class UserTokenProvider extends Lambda<String> implements Function0<String> {

    public static final UserTokenProvider INSTANCE = new UserTokenProvider();

    @Override
    public final String invoke() {
        return new JniHelper().getUserToken(MyApplication.Companion.getAppContext());
    }

    UserTokenProvider() {
        super(0);
    }
}
