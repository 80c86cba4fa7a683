/*
 * Picks the first real screen after the welcome page: login when no open id is stored, otherwise
 * the main screen.
 */
package com.evlelia.qmeiw.activity.welcome;

import kotlin.jvm.internal.Intrinsics;

import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;
import com.evlelia.share.utils.UIHelper;

final class OpenLoginOrMainRunnable implements Runnable {
    final WelcomeActivity welcomeActivity;

    @Override
    public final void run() {
        String openId = SpUtils.getSpString(MyApplication.Companion.getAppContext(), AppConfig.Companion.getOpenIdKey(), "");
        // The stored value defaults to "" when absent, so a missing key and an empty saved id both
        // lead to the login screen.
        if (Intrinsics.areEqual(openId, "")) {
            UIHelper.Companion.getInstance().startLoginActivity(welcomeActivity);
        } else {
            UIHelper.Companion.getInstance().startMainActivity(welcomeActivity);
        }
    }

    OpenLoginOrMainRunnable(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
}
