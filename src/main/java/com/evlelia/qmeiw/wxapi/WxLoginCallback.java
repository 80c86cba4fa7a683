/*
 * Handles the xUtils reply to the WeChat code exchange, and closes the entry activity in
 * onFinished however the request ends.
 */
package com.evlelia.qmeiw.wxapi;

import com.evlelia.qmeiw.model.WxLoginHolder;
import com.evlelia.qmeiw.net.response.LoginWXResponseEntity;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The server's answer to a WeChat code: the user goes to LoginActivity on the EventBus, or the
 * server's message is shown.
 */
final class WxLoginCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final WXEntryActivity activity;

    WxLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(WXEntryActivity.getTag(activity), "微信登录 result = " + result);
        LoginWXResponseEntity response = new Gson().fromJson(result, LoginWXResponseEntity.class);
        // A reply counts as a login only when it parses, its ret is "ok" and it carries datas.
        // Anything else, including an empty body, which Gson parses to null, shows the server's
        // return_msg or just the prefix.
        if (response != null && "ok".equals(response.getRet()) && response.getDatas() != null) {
            EventBus.getDefault().post(new WxLoginHolder(response.getDatas()));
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
        activity.finish();
    }
}
