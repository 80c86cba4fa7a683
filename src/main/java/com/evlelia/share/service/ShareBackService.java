package com.evlelia.share.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.evlelia.share.utils.LogUtils;

/**
 * Started before the app opens another app to share in ("share_package"; "launch_uri" is what the
 * page handed over: a link, the share text or a task id). With usage access it watches the
 * foreground app each second, and once the user has been in the share app and left it, brings
 * this app back to the front. Without usage access it stops at once.
 */
public class ShareBackService extends Service {
    private static final String TAG = "ShareBackService";
    static final long CHECK_INTERVAL = 1000L;
    private static final long MAX_WAIT = 10 * 60 * 1000L;

    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable checkTask = new ShareBackCheckTask(this);
    private String sharePackage;
    private String launchUri;
    private boolean shareAppShown;
    private long startTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(checkTask);
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        sharePackage = intent.getStringExtra("share_package");
        launchUri = intent.getStringExtra("launch_uri");
        LogUtils.i(TAG, "分享到 " + sharePackage + " , launch_uri = " + launchUri);
        if (sharePackage == null || "".equals(sharePackage) || !UsageStatsHelper.hasUsageAccess(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        shareAppShown = false;
        startTime = System.currentTimeMillis();
        handler.postDelayed(checkTask, CHECK_INTERVAL);
        return START_NOT_STICKY;
    }

    void checkForeground() {
        String foreground = UsageStatsHelper.getForegroundPackage(this);
        if (sharePackage.equals(foreground)) {
            shareAppShown = true;
        } else if (shareAppShown && foreground != null) {
            LogUtils.i(TAG, "离开 " + sharePackage + " -> " + foreground);
            if (!getPackageName().equals(foreground)) {
                backToApp();
            }
            stopSelf();
            return;
        }
        if (System.currentTimeMillis() - startTime > MAX_WAIT) {
            stopSelf();
            return;
        }
        handler.postDelayed(checkTask, CHECK_INTERVAL);
    }

    private void backToApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        super.onDestroy();
    }
}
