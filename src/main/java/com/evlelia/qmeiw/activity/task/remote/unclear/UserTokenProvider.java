/*
 * Zero-argument Kotlin function that returns the user token read through JniHelper using the
 * application context. A single shared INSTANCE serves every caller.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import com.evlelia.qmeiw.base.MyApplication;
import com.xiangzi.xzlib.JniHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserTokenProvider extends Lambda<String> implements Function0<String> {
    public static final UserTokenProvider INSTANCE = new UserTokenProvider();

    UserTokenProvider() {
        // Arity 0 matches Function0's zero-parameter invoke.
        super(0);
    }

    @Override
    public final String invoke() {
        return new JniHelper().getUserToken(MyApplication.Companion.getAppContext());
    }
}
