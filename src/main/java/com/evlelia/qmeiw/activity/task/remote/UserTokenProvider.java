package com.evlelia.qmeiw.activity.task.remote;

import a.c.b.l;

import com.evlelia.qmeiw.base.MyApplication;
import com.xiangzi.xzlib.JniHelper;

/**
 * Stateless supplier of the user token, read through JniHelper with the application context. One
 * shared INSTANCE is used.
 */
final class UserTokenProvider extends l implements a.c.a.a_2<String> {

    public static final UserTokenProvider INSTANCE = new UserTokenProvider();

    @Override
    public final String invoke() {
        String userToken = new JniHelper().getUserToken(MyApplication.Companion.getAppContext());
        return userToken;
    }

    UserTokenProvider() {
        super(0);
    }
}
