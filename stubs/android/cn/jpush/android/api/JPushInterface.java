// Stand-in for the JPush Android SDK (not served): keeps alias, tags and a device id locally and reports results to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * No push server is reached. Every event is a broadcast with action {@link #ACTION_RECEIVE_MESSAGE}
 * to the app's own package; the app's JPushMessageReceiver (declared in the manifest for that
 * action) reads {@link #EXTRA_EVENT} and calls the matching callback. A test or a start command
 * hands in a notification tap with {@link #simulateNotificationOpened(Context, String)}.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";

    // Broadcast format shared with cn.jpush.android.service.JPushMessageReceiver.
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    /** The NotificationMessage, CustomMessage, CmdMessage or JPushMessage of the event. */
    public static final String EXTRA_MESSAGE_OBJECT = "cn.jpush.android.MESSAGE_OBJECT";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";
    public static final String EVENT_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_CONNECTED = "connected";
    public static final String EVENT_COMMAND_RESULT = "command_result";
    public static final String EVENT_MULTI_ACTION_CLICKED = "multi_action_clicked";
    public static final String EVENT_TAG_RESULT = "tag_result";
    public static final String EVENT_CHECK_TAG_RESULT = "check_tag_result";
    public static final String EVENT_ALIAS_RESULT = "alias_result";
    public static final String EVENT_MOBILE_NUMBER_RESULT = "mobile_number_result";

    private static final int ERROR_ALIAS_INVALID = 6003;
    private static final int ERROR_TAG_INVALID = 6005;
    private static final int MAX_LENGTH = 40;

    private static volatile boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debugEnalbed) {
        debug = debugEnalbed;
    }

    /** First init on this install reports onRegister(registration id); every init reports onConnected(true). */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.getBoolean("registered", false)) {
            sp.edit().putBoolean("registered", true).apply();
            send(context, EVENT_REGISTER, new Intent().putExtra(EXTRA_REGISTRATION_ID, getUdid(context)));
        }
        send(context, EVENT_CONNECTED, new Intent().putExtra(EXTRA_CONNECTION_CHANGE, true));
    }

    /** Remembers the alias and reports it through onAliasOperatorResult (errorCode 6003 if empty or over 40 chars). */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushMessage result = new JPushMessage();
        result.sequence = sequence;
        result.alias = alias;
        if (alias == null || alias.isEmpty() || alias.length() > MAX_LENGTH) {
            result.errorCode = ERROR_ALIAS_INVALID;
        } else {
            prefs(context).edit().putString("alias", alias).apply();
        }
        send(context, EVENT_ALIAS_RESULT, result);
    }

    /** Replaces the stored tags and reports them through onTagOperatorResult (errorCode 6005 for an empty or over-long tag). */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushMessage result = new JPushMessage();
        result.sequence = sequence;
        result.tags = tags == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(tags);
        for (String tag : result.tags) {
            if (tag == null || tag.isEmpty() || tag.length() > MAX_LENGTH) {
                result.errorCode = ERROR_TAG_INVALID;
            }
        }
        if (result.errorCode == 0) {
            prefs(context).edit().putStringSet("tags", result.tags).apply();
        }
        send(context, EVENT_TAG_RESULT, result);
    }

    /** A random id made on first use and kept for this install. */
    public static String getUdid(Context context) {
        SharedPreferences sp = prefs(context);
        synchronized (JPushInterface.class) {
            String udid = sp.getString("udid", null);
            if (udid == null) {
                udid = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("udid", udid).commit();
            }
            return udid;
        }
    }

    /** The tags joined with ",". */
    public static String getStringTags(Set<String> tags) {
        if (tags == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String tag : tags) {
            if (sb.length() > 0) sb.append(',');
            sb.append(tag);
        }
        return sb.toString();
    }

    /** Stand-in only: delivers a tap on a notification carrying these extras (JSON text) to onNotifyMessageOpened. */
    public static void simulateNotificationOpened(Context context, String extrasJson) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = String.valueOf(System.currentTimeMillis());
        message.notificationId = (int) (System.currentTimeMillis() & 0x7fffffff);
        message.notificationExtras = extrasJson;
        send(context, EVENT_NOTIFICATION_OPENED, message);
    }

    private static void send(Context context, String event, Serializable object) {
        send(context, event, new Intent().putExtra(EXTRA_MESSAGE_OBJECT, object));
    }

    private static void send(Context context, String event, Intent intent) {
        intent.setAction(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT, event);
        if (debug) Log.d(TAG, "send " + event + " " + intent.getExtras());
        context.sendBroadcast(intent);
    }
}
