package com.evlelia.qmeiw.activity.login;

import android.app.Activity;

import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.net.response.LoginWXResponseEntity;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;
import com.evlelia.share.utils.UIHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * What every login ends with: the user's openId and code stored under the keys the app reads,
 * the JPush alias set to the user code, then the main screen, or the push page that was tapped
 * before logging in.
 */
final class LoginSuccess {
    private LoginSuccess() {
    }

    static void enter(Activity activity, LoginWXResponseEntity.DatasBean user) {
        SpUtils.putSpString(activity.getApplicationContext(), AppConfig.getOpenIdKey(), user.getOpenid());
        SpUtils.putSpString(activity.getApplicationContext(), AppConfig.ShareConfig.getUserCodeKey(), user.getUsercode());
        JPushInterface.setAlias(activity.getApplicationContext(), 1, user.getUsercode());
        UIHelper helper = UIHelper.getInstance();
        String pushUrl = MyApplication.Companion.getJgPushUrl();
        if (MyApplication.Companion.isNeedEnterPushWeb() == 1 && pushUrl != null) {
            MyApplication.Companion.setNeedEnterPushWeb(0);
            if ("article".equals(MyApplication.Companion.getJgPushType())) {
                helper.startMainActivity(activity);
                helper.startWebDetail(activity, pushUrl);
            } else {
                // pushFlag 2: Back from that page goes to the main screen.
                helper.startDoWebViewNewTask(activity, pushUrl, 2);
                activity.finish();
            }
        } else {
            helper.startMainActivity(activity);
        }
    }
}
