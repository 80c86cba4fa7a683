/*
 * Sets up the process. attachBaseContext runs first and stops the finalizer watchdog by
 * reflection. onCreate then fills the static fields other classes read and starts xUtils, the QQ
 * and WeChat APIs, lifecycle tracking, crash reporting, the X5 web core and push, in that order.
 * BackgroundAppManager gets both of its listeners before it is registered for activity lifecycle
 * callbacks.
 */
package com.evlelia.qmeiw.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.evlelia.share.utils.LogUtils;
import com.evlelia.qmeiw.widget.BackgroundAppManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.xutils.BuildConfig;
import org.xutils.x;

/**
 * Process-wide entry point; the static fields below stay null until onCreate runs, and
 * the Companion field (an AppGlobals) is the accessor other classes use.
 */
public final class MyApplication extends MultiDexApplication {
    /**
     * Created in onCreate before ActivityListTracker is registered, so the list exists by the time
     * lifecycle callbacks start adding to it.
     */
    static List<Activity> mActivityLists;
    public static Context appContext;
    static MyApplication myApplication;
    public static IWXAPI mWXApi;
    public static Tencent mTencent;
    static int mGuideArtInfo;
    static String jgPushUrl;// 极光推送链接
    static String jgPushType;
    static int isNeedEnterPushWeb = 0;// 是否可以立马进入网页

    private BackgroundAppManager backgroundAppManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        fix();
    }

    /**
     * Looks up the runtime's FinalizerWatchdogDaemon singleton through its INSTANCE field and
     * calls the stop method declared on its superclass, making both accessible first. Any
     * Throwable, such as the class or member being absent on a given runtime, is printed and
     * swallowed, so startup goes on.
     */
    private void fix() {
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            method.invoke(field.get(null));

        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    private void initX5() {
        //x5内核初始化接口
        QbSdk.initX5Environment(this, new X5InitLogCallback());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mActivityLists = new ArrayList<>();
        appContext = this;
        myApplication = this;
        x.Ext.init(this);
        x.Ext.setDebug(false);

        // BuildConfig here is the one imported from org.xutils, so the flag passed is that
        // library's DEBUG value.
        LogUtils.init(BuildConfig.DEBUG);
        registerWX();
        Log.i("MyApplication", "初始化完成....");
        // The manager is registered last, so it already holds both listeners when the first
        // lifecycle callback can arrive.
        backgroundAppManager = BackgroundAppManager.init(this);
        backgroundAppManager.addListener(new ForegroundLogListener());

        backgroundAppManager.addListenerActivityTask(new ActivityListTracker());

        registerActivityLifecycleCallbacks(backgroundAppManager);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initX5();
        this.initJPush();
    }

    private void initJPush() {
        // 初始化极光推送...
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        //极光别名
        new Handler().postDelayed(new JPushAliasAndTagsTask(this), 200);
    }

    private void registerWX() {
        Log.i("MyApplication", "注册微信...");
        // mTencent and mWXApi are public statics that other classes read; they are set only here,
        // during onCreate.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.this);
        //1.初始化微信
        mWXApi = WXAPIFactory.createWXAPI(MyApplication.this, "YOUR_WECHAT_APP_ID", true);
        //2.将应用appid注册到微信
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    public static final AppGlobals Companion = new AppGlobals();

    public static Context getAppContext() {
        return appContext;
    }
}
