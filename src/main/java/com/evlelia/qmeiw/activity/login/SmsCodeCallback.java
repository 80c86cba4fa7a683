package com.evlelia.qmeiw.activity.login;

import com.evlelia.qmeiw.net.response.LoginWXResponseEntity;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

/**
 * The answer to "send me a code": a toast either way.
 */
final class SmsCodeCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final PhoneLoginActivity activity;

    SmsCodeCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(PhoneLoginActivity.getTag(activity), "验证码 result = " + result);
        LoginWXResponseEntity response = new Gson().fromJson(result, LoginWXResponseEntity.class);
        DeviceUtils.showToast(response != null && "ok".equals(response.getRet()) ? "验证码已发送" : "发送失败: " + (response == null ? "" : response.getReturn_msg()));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        DeviceUtils.showToast("发送失败: " + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
