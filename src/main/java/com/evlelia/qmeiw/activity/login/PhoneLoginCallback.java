package com.evlelia.qmeiw.activity.login;

import com.evlelia.qmeiw.net.response.LoginWXResponseEntity;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

/**
 * The phone login's answer: the user goes in, or the server's message is shown and nothing is
 * stored.
 */
final class PhoneLoginCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final PhoneLoginActivity activity;

    PhoneLoginCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(PhoneLoginActivity.getTag(activity), "手机登录 result = " + result);
        LoginWXResponseEntity response = new Gson().fromJson(result, LoginWXResponseEntity.class);
        if (response != null && "ok".equals(response.getRet()) && response.getDatas() != null) {
            LoginSuccess.enter(activity, response.getDatas());
        } else {
            DeviceUtils.showToast("登录失败: " + (response == null ? "" : response.getReturn_msg()));
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        DeviceUtils.showToast("登录失败: " + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
