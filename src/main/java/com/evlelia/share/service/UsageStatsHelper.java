/*
 * Checks whether the app may read usage stats and, if it may, finds the package most recently
 * moved to the front, using the usage event log of the last minute.
 */
package com.evlelia.share.service;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Usage access (the "apps with usage access" setting) and what it lets the app see.
 */
public class UsageStatsHelper {

    public static boolean hasUsageAccess(Context context) {
        // Usage access is reported as missing below API 21, where this app-op does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; MODE_DEFAULT, which defers to the permission, is treated
            // as no access.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The package of the app last brought to the front within the past minute, or null.
     */
    static String getForegroundPackage(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - 60 * 1000L, now);
        String foreground = null;
        UsageEvents.Event event = new UsageEvents.Event();
        // Events come in time order, so the last MOVE_TO_FOREGROUND wins: A and then B moved
        // forward within the minute gives B, and an app that has been in front for over a minute
        // with no new event gives null.
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return foreground;
    }
}
