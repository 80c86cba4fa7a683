/*
 * Builds a new list with one AppInfo per package the PackageManager reports installed, in its
 * order, taking package name, label, version name and code, and first-install time.
 */
package com.evlelia.share.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evlelia.qmeiw.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps installed on the device, one AppInfo each.
 */
public class AppListUtils {

    public static List<AppInfo> getAppList(PackageManager packageManager) {
        List<AppInfo> appInfos = new ArrayList<>();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            // A package without applicationInfo uses its package name as the label; otherwise the
            // loaded label becomes a String by concatenation with "".
            String appName = packageInfo.applicationInfo == null ? packageInfo.packageName
                    : "" + packageInfo.applicationInfo.loadLabel(packageManager);
            appInfos.add(new AppInfo(packageInfo.packageName, appName, packageInfo.versionName,
                    packageInfo.versionCode, packageInfo.firstInstallTime));
        }
        return appInfos;
    }
}
