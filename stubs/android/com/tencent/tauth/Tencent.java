// Stand-in for the QQ Connect SDK (not served): shares to QQ friends or Qzone by starting the QQ app with the share Bundle.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * shareToQQ / shareToQzone run on the main thread (posted there when called from another thread,
 * which need not have a Looper). When QQ (com.tencent.mobileqq) is installed they start an
 * ACTION_VIEW intent for QQ's package, with a mqqapi://share/to_fri or to_qzone URI carrying the
 * app id and the share Bundle as extras, and answer onComplete({"ret":0}); otherwise onError.
 */
public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** UiError code when QQ is missing or cannot be started. */
    private static final int ERROR_QQ_NOT_AVAILABLE = -6;

    private final String mAppId;
    private final Context mContext;

    private Tencent(String appId, Context context) {
        mAppId = appId;
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_fri", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_qzone", params, listener);
    }

    private void share(final Activity activity, final String target, Bundle params, final IUiListener listener) {
        final Bundle extras = params == null ? new Bundle() : new Bundle(params);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Context context = activity != null ? activity : mContext;
                if (!isQQInstalled(context)) {
                    if (listener != null) listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ is not installed", QQ_PACKAGE));
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqapi://share/" + target + "?src_type=app&version=1&app_id=" + Uri.encode(mAppId)));
                intent.setPackage(QQ_PACKAGE);
                intent.putExtras(extras);
                if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    if (listener != null) listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ could not be started", String.valueOf(e)));
                    return;
                }
                if (listener != null) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("ret", 0);
                    } catch (JSONException ignored) {
                        // "ret" is a valid key
                    }
                    listener.onComplete(result);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    private static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
