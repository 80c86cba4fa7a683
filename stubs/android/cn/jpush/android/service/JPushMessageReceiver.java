// Stand-in for the JPush Android SDK (not served): turns the SDK's broadcasts into callbacks the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives {@link JPushInterface#ACTION_RECEIVE_MESSAGE}, reads {@link JPushInterface#EXTRA_EVENT}
 * and calls the matching callback with the message object from
 * {@link JPushInterface#EXTRA_MESSAGE_OBJECT}. Every callback does nothing unless overridden.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String event = intent.getStringExtra(JPushInterface.EXTRA_EVENT);
        if (event == null) return;
        Object object = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE_OBJECT);
        switch (event) {
            case JPushInterface.EVENT_MESSAGE:
                onMessage(context, (CustomMessage) object);
                break;
            case JPushInterface.EVENT_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, (NotificationMessage) object);
                break;
            case JPushInterface.EVENT_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, (NotificationMessage) object);
                break;
            case JPushInterface.EVENT_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, (NotificationMessage) object);
                break;
            case JPushInterface.EVENT_REGISTER:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.EVENT_CONNECTED:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.EVENT_COMMAND_RESULT:
                onCommandResult(context, (CmdMessage) object);
                break;
            case JPushInterface.EVENT_MULTI_ACTION_CLICKED:
                onMultiActionClicked(context, intent);
                break;
            case JPushInterface.EVENT_TAG_RESULT:
                onTagOperatorResult(context, (JPushMessage) object);
                break;
            case JPushInterface.EVENT_CHECK_TAG_RESULT:
                onCheckTagOperatorResult(context, (JPushMessage) object);
                break;
            case JPushInterface.EVENT_ALIAS_RESULT:
                onAliasOperatorResult(context, (JPushMessage) object);
                break;
            case JPushInterface.EVENT_MOBILE_NUMBER_RESULT:
                onMobileNumberOperatorResult(context, (JPushMessage) object);
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
