/*
 * Holds one installed app's package, label, version and install time, all set once in the
 * constructor. There are no getters or setters, so a reflective serializer such as Gson reads the
 * private fields directly.
 */
package com.evlelia.qmeiw.model;

import java.io.Serializable;

/**
 * One installed app in the list that Gson turns into JSON.
 */
public class AppInfo implements Serializable {
    private String packageName;
    private String appName;
    private String versionName;
    private int versionCode;
    private long installTime;

    public AppInfo(String packageName, String appName, String versionName, int versionCode, long installTime) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.installTime = installTime;
    }
}
