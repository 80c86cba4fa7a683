/*
 * Receives JPush SDK callbacks and turns a tapped notification into navigation. Most callbacks
 * only log at error level or pass straight to the superclass. When a notification is opened, its
 * extras string is parsed as JSON into PushPayload. With no stored openId the target is saved in
 * MyApplication and the login screen opens; otherwise a web screen chosen by the payload type
 * starts at once.
 */
package com.evlelia.qmeiw.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.Gson;

/**
 * JPush通知栏消息广播接收者
 */
public class MJPushMessageReceiver extends JPushMessageReceiver {
    /**
     * Shared tag for every Log.e call below.
     */
    private final String TAG = "MJPushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    /**
     * 用户点击打开了通知
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // Extras may be null; the + "" below turns that into the text "null", which Gson parses to
        // a null payload, so nothing is opened.
        String jgPushInfo = notificationMessage.notificationExtras;
        handlePushPayload(context, jgPushInfo + "");
    }

    /**
     * 用户点击了通知栏按钮
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }


    /**
     * 通知被清除
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * The four operator-result callbacks only defer to the JPush base class.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Parses the extras with a new Gson instance; empty text parses to null and the method does
     * nothing, while malformed JSON throws a JsonSyntaxException that is not caught here.
     */
    private void handlePushPayload(final Context context, String jgInfo) {
        Gson gson = new Gson();
        final PushPayload jgPushPayload = gson.fromJson(jgInfo, PushPayload.class);
        if (jgPushPayload != null) {

            // An empty openId means no signed-in user, so the push target is stored and the login
            // screen is shown instead of the page.
            String openId = StringUtils.getOpenId();

            if (openId.equals("")) {
                // The flag, type and URL are all written before the login activity starts, so they
                // are already set when that screen runs.
                MyApplication.Companion.setNeedEnterPushWeb(1);
                MyApplication.Companion.setJgPushType("" + jgPushPayload.getType());
                // The suffix begins with &, so the URL is expected to carry a query string
                // already: from "page?id=3" and version code 12 it builds
                // "page?id=3&os=android&vc=12"; a null url becomes "null&os=android&vc=12".
                MyApplication.Companion.setJgPushUrl(jgPushPayload.getUrl() + "&os=android&vc=" + DeviceUtils.getVersionCode());
                UIHelper.Companion.getInstance().startLoginActivityNewTask(context);
            } else {
                // Concatenation turns a null type into "null", which matches neither string and
                // falls to the default branch.
                String jgType = "" + jgPushPayload.getType();
                String jgUrl = jgPushPayload.getUrl() + "&os=android&vc=" + DeviceUtils.getVersionCode();
                // push类型为 other 或 article，其他类型按 other 处理
                if ("other".equals(jgType)) {
                    UIHelper.Companion.getInstance().startDoWebViewNewTask(context, jgUrl, 1);
                } else if ("article".equals(jgType)) {
                    UIHelper.Companion.getInstance().startWebDetailNewTask(context, jgUrl);
                } else {
                    UIHelper.Companion.getInstance().startDoWebViewNewTask(context, jgUrl, 1);
                }

            }
        }
    }
}
