/*
 * Each getter and setter reads or writes one static field of MyApplication directly, with no
 * checks, copying or defaults added. The activity list, the application context and instance, the
 * WeChat and QQ SDK handles, the guide flag and the push fields all live in those statics.
 */
package com.evlelia.qmeiw.base;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.List;

/**
 * Accessors over MyApplication's statics. Getters return null before onCreate; setters replace
 * process-wide state without synchronization.
 */
public final class AppGlobals {
    /**
     * Returns the live list itself, so adding or removing through it changes the shared list.
     */
    public final List<Activity> getMActivityLists() {
        return MyApplication.mActivityLists;
    }

    /**
     * Setting null turns activity add and remove in ActivityListTracker into no-ops.
     */
    public final void setMActivityLists(List<Activity> list) {
        MyApplication.mActivityLists = list;
    }

    public final Context getAppContext() {
        return MyApplication.appContext;
    }

    /**
     * No null check, so passing null clears the stored context for every later getAppContext
     * caller.
     */
    public final void setAppContext(Context context) {
        MyApplication.appContext = context;
    }

    public final MyApplication getMyApplication() {
        return MyApplication.myApplication;
    }

    public final void setMyApplication(MyApplication application) {
        MyApplication.myApplication = application;
    }

    public final IWXAPI getMWXApi() {
        return MyApplication.mWXApi;
    }

    /**
     * The handle is stored as given; nothing here builds or registers it.
     */
    public final void setMWXApi(IWXAPI iwxapi) {
        MyApplication.mWXApi = iwxapi;
    }

    public final Tencent getMTencent() {
        return MyApplication.mTencent;
    }

    public final void setMTencent(Tencent tencent) {
        MyApplication.mTencent = tencent;
    }

    public final int getMGuideArtInfo() {
        return MyApplication.mGuideArtInfo;
    }

    public final void setMGuideArtInfo(int guideArtInfo) {
        MyApplication.mGuideArtInfo = guideArtInfo;
    }

    /**
     * URL and type are separate fields with separate setters, so a reader cannot assume both were
     * set together.
     */
    public final String getJgPushUrl() {
        return MyApplication.jgPushUrl;
    }

    public final void setJgPushUrl(String pushUrl) {
        MyApplication.jgPushUrl = pushUrl;
    }

    public final String getJgPushType() {
        return MyApplication.jgPushType;
    }

    public final void setJgPushType(String pushType) {
        MyApplication.jgPushType = pushType;
    }

    /**
     * Returns an int despite the "is" name; 0 until a setter changes it.
     */
    public final int isNeedEnterPushWeb() {
        return MyApplication.isNeedEnterPushWeb;
    }

    public final void setNeedEnterPushWeb(int needEnterPushWeb) {
        MyApplication.isNeedEnterPushWeb = needEnterPushWeb;
    }

    /**
     * Package-private, so only code in this package can create an instance.
     */
    AppGlobals() {
    }
}
