/*
 * Starts screens of this app and opens other apps or URLs from a caller's Activity or Context;
 * each method builds one Intent with its extras and fires it. Methods taking an Activity start in
 * the caller's task, and several then finish the caller so it leaves the back stack. The NewTask
 * variants take any Context and set FLAG_ACTIVITY_NEW_TASK. When an external app, browser or store
 * cannot be opened, most paths show a toast and post an OpenAppFailedEvent to the default EventBus
 * for any subscriber. Callers share one object reached through Companion or getInstance, built
 * lazily via UIHelperFactory and UIHelperHolder.
 */
package com.evlelia.share.utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evlelia.qmeiw.activity.collect.CollectActivity;
import com.evlelia.qmeiw.activity.comment.CommentActivity;
import com.evlelia.qmeiw.activity.comment.CommentTwoActivity;
import com.evlelia.qmeiw.activity.dialog.NewUserRewardDialog;
import com.evlelia.qmeiw.activity.login.LoginActivity;
import com.evlelia.qmeiw.activity.login.PhoneLoginActivity;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.search.SearchActivity;
import com.evlelia.qmeiw.activity.task.UserDoTaskActivity;
import com.evlelia.qmeiw.activity.task.remote.clear.ClearUnionFuliTaskActivity;
import com.evlelia.qmeiw.activity.task.remote.unclear.UnClearUnionFuliTaskActivity;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.activity.web.HuDongWebActivity;
import com.evlelia.qmeiw.activity.web.WebDetailActivity;
import com.evlelia.qmeiw.activity.welcome.PermissionActivity;
import com.evlelia.qmeiw.model.OpenAppFailedEvent;
import com.evlelia.qmeiw.net.response.ArticalCommentOneResponse;
import com.evlelia.qmeiw.net.response.UserFuliTaskClickUpResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * Holds no instance fields, so the shared object carries no state between calls and any caller can
 * use it.
 */
public final class UIHelper {
    /**
     * Entry point for callers; its getUIHelper returns the single UIHelper kept by
     * UIHelperHolder.
     */
    public static final UIHelperAccessor companion = new UIHelperAccessor(null);
    /**
     * Second name for the same accessor object, so companion and Companion are interchangeable.
     */
    public static final UIHelperAccessor Companion = companion;
    /**
     * Built from UIHelperFactory.INSTANCE, whose invoke always hands back UIHelperHolder's one
     * UIHelper.
     */
    private static final Lazy instance = LazyKt.lazy((Function0) UIHelperFactory.INSTANCE);

    private UIHelper() {
    }

    /**
     * Public marker constructor through which UIHelperHolder creates the shared object while the
     * no-argument one stays private; null is passed as the marker.
     */
    public UIHelper(DefaultConstructorMarker marker) {
        this();
    }

    public static final UIHelper getInstance() {
        // The cast is needed because the Lazy field is a raw type. The value always comes from
        // UIHelperHolder's field, so getInstance and the holder give the same object.
        return (UIHelper) instance.getValue();
    }

    public final void startMainActivity(Activity activity) {
        // checkParameterIsNotNull throws at once for a null argument, before any Intent is built.
        // The same guard starts each navigation method, naming the parameter it checks.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(new Intent(activity, MainActivity.class));
        // finish() after startActivity removes the caller, so Back from MainActivity does not
        // return to it.
        activity.finish();
    }

    public final void startMainActivityWithBtn(Activity activity, String btnid, boolean isOpen) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(btnid, "btnid");
        Intent activityIntent = new Intent(activity, MainActivity.class);
        // ""+btnid yields the same text, since btnid is already non-null; the key is "btnId".
        activityIntent.putExtra("btnId", "" + btnid);
        activity.startActivity(activityIntent);
        // isOpen true keeps the caller beneath MainActivity, while false finishes it as
        // startMainActivity does.
        if (!isOpen) {
            activity.finish();
        }
    }

    public final void startPermissionActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(new Intent(activity, PermissionActivity.class));
        activity.finish();
    }

    public final void startLoginActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    public final void startLoginActivityNewTask(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent activityIntent = new Intent(context, LoginActivity.class);
        // The flag is needed when context is not an Activity, such as the application context.
        // setFlags replaces any existing flags rather than adding to them.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }

    public final void startPhoneLoginActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
        activity.finish();
    }

    public final void startDoWebView(Activity activity, String linkUrl) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(linkUrl, "linkUrl");
        Intent intent = new Intent(activity, DoWebViewActivity.class);
        // The "loadUrl" key is shared by every DoWebViewActivity and WebDetailActivity launcher
        // here.
        intent.putExtra("loadUrl", "" + linkUrl);
        activity.startActivity(intent);
    }

    public final void startDoWebViewNewTask(Context context, String linkUrl, int pushFlag) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(linkUrl, "linkUrl");
        Intent intent = new Intent(context, DoWebViewActivity.class);
        intent.putExtra("loadUrl", "" + linkUrl);
        // Only this variant carries pushFlag, as an int extra.
        intent.putExtra("pushFlag", pushFlag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void startDoWebViewFinish(Activity activity, String linkUrl) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(linkUrl, "linkUrl");
        Intent intent = new Intent(activity, DoWebViewActivity.class);
        intent.putExtra("loadUrl", "" + linkUrl);
        activity.startActivity(intent);
        // Unlike startDoWebView, the caller is finished after the web screen starts.
        activity.finish();
    }

    public final void startWebDetail(Activity activity, String loadUrl) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(loadUrl, "loadUrl");
        Intent webDetailIntent = new Intent(activity, WebDetailActivity.class);
        webDetailIntent.putExtra("loadUrl", "" + loadUrl);
        activity.startActivity(webDetailIntent);
    }

    public final void startWebDetailNewTask(Context context, String loadUrl) {
        Intrinsics.checkParameterIsNotNull(context, "activity");
        Intrinsics.checkParameterIsNotNull(loadUrl, "loadUrl");
        Intent webDetailIntent = new Intent(context, WebDetailActivity.class);
        webDetailIntent.putExtra("loadUrl", "" + loadUrl);
        webDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same extra as startWebDetail; NEW_TASK allows a non-Activity context.
        context.startActivity(webDetailIntent);
    }

    public final void startComment(Activity activity, String articleId) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(articleId, "articleId");
        Intent intent = new Intent(activity, CommentActivity.class);
        // toString() on a String returns the same text. The key here is "articalId", while
        // startCommentTwo uses "articleId" for its screen.
        intent.putExtra("articalId", articleId.toString());
        activity.startActivity(intent);
    }

    public final void startCommentTwo(Activity activity, String articleId, ArticalCommentOneResponse.DatasBean.CommentOnesArrBean commentBean) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(articleId, "mArticleId");
        Intent intent = new Intent(activity, CommentTwoActivity.class);
        // The Serializable cast picks the Serializable overload of putExtra. commentBean itself is
        // not null-checked.
        intent.putExtra("mBean", (Serializable) commentBean);
        intent.putExtra("articleId", articleId);
        activity.startActivity(intent);
    }

    public final void startSearch(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    public final void startCollect(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(new Intent(activity, CollectActivity.class));
    }

    /**
     * Opens the url with ACTION_VIEW in whichever app handles it. Any exception while parsing or
     * starting is caught here and ends in a toast and an OpenAppFailedEvent handed to
     * EventBus.getDefault().
     */
    public final void openUrlInBrowser(Activity activity, String url) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(url, "url");
        try {
            // Uri.parse does not validate, so problems show up at startActivity. A url that no
            // installed app handles raises ActivityNotFoundException, which lands in the catch.
            Uri uri = Uri.parse(url.toString());
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // ACTION_VIEW with no package or class set lets the system choose the handling app.
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.showToast("打开浏览器异常...");
            EventBus.getDefault().post(new OpenAppFailedEvent());
        }
    }

    /**
     * Starts the app's launch intent. The not-installed path shows a toast and hands an
     * OpenAppFailedEvent to the default EventBus.
     */
    public final void openApp(Activity activity, String packageName) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        // Launching happens only for an installed package, using the launch intent the package
        // manager returns for it.
        if (DeviceUtils.isPackageInstalled(String.valueOf(packageName))) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(String.valueOf(packageName));
            activity.startActivity(intent);
            return;
        }
        DeviceUtils.showCenterToast("没有安装应用.");
        EventBus.getDefault().post(new OpenAppFailedEvent());
    }

    public final void openAppWithUrl(Activity activity, String packageName, String url) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(url, "url");
        try {
            // An empty packageName does nothing at all: no launch, no toast and no event.
            if (!"".equals(packageName)) {
                if (DeviceUtils.isPackageInstalled(String.valueOf(packageName))) {
                    Uri content_uri_browsers = Uri.parse(String.valueOf(url));
                    Intent intent = new Intent("android.intent.action.VIEW", content_uri_browsers);
                    // setPackage limits resolution to that app. If it has no activity for this
                    // url, the exception reaches the catch, which retries the url with
                    // openUrlInBrowser without the package limit.
                    intent.setPackage(packageName);
                    activity.startActivity(intent);
                    return;
                }
                DeviceUtils.showCenterToast("没有安装应用.");
                EventBus.getDefault().post(new OpenAppFailedEvent());
            }
        } catch (Exception e) {
            // openUrlInBrowser has its own catch, so a second failure ends in its toast and event
            // rather than escaping.
            openUrlInBrowser(activity, url);
        }
    }

    /**
     * Fixed package and component names; only the install check decides between launching and the
     * toast plus OpenAppFailedEvent.
     */
    public final void openQQBrowser(Activity activity, String url) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(url, "url");
        if (DeviceUtils.isPackageInstalled("com.tencent.mtt")) {
            Uri content_uri_browsers = Uri.parse(String.valueOf(url));
            Intent intent = new Intent("android.intent.action.VIEW", content_uri_browsers);
            // setClassName names the exact target activity inside the fixed package, skipping
            // intent resolution.
            intent.setClassName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
            activity.startActivity(intent);
            return;
        }
        DeviceUtils.showToast("没有安装QQ浏览器");
        EventBus.getDefault().post(new OpenAppFailedEvent());
    }

    /**
     * Same flow as openQQBrowser, with a different fixed package and activity name.
     */
    public final void openUCBrowser(Activity activity, String url) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(url, "url");
        if (DeviceUtils.isPackageInstalled("com.UCMobile")) {
            Uri content_uri_browsers = Uri.parse(String.valueOf(url));
            Intent intent = new Intent("android.intent.action.VIEW", content_uri_browsers);
            intent.setClassName("com.UCMobile", "com.UCMobile.main.UCMobile");
            activity.startActivity(intent);
            return;
        }
        DeviceUtils.showToast("没有安装uc浏览器");
        EventBus.getDefault().post(new OpenAppFailedEvent());
    }

    public final void openAppComponent(Activity activity, String packageName, String clazzName, String url) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(clazzName, "clazzName");
        Intrinsics.checkParameterIsNotNull(url, "url");
        try {
            if (!"".equals(packageName)) {
                if (DeviceUtils.isPackageInstalled(String.valueOf(packageName))) {
                    Uri content_uri_browsers = Uri.parse(String.valueOf(url));
                    Intent intent = new Intent("android.intent.action.VIEW", content_uri_browsers);
                    // Like openAppWithUrl, but the component is set explicitly; on any exception
                    // the url is reopened through openUrlInBrowser.
                    intent.setClassName(String.valueOf(packageName), String.valueOf(clazzName));
                    activity.startActivity(intent);
                    return;
                }
                DeviceUtils.showCenterToast("没有安装应用.");
                EventBus.getDefault().post(new OpenAppFailedEvent());
            }
        } catch (Exception e) {
            openUrlInBrowser(activity, url);
        }
    }

    public final void openSchema(Activity activity, String schemasUrl) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(schemasUrl, "schemasUrl");
        try {
            // openUrlInBrowser reports its own failures, so this catch is reached only if that
            // reporting itself throws.
            openUrlInBrowser(activity, schemasUrl);
        } catch (Exception e) {
            DeviceUtils.showCenterToast("没有安装应用.");
            EventBus.getDefault().post(new OpenAppFailedEvent());
        }
    }

    public final void copyAndOpenAlipay(Activity activity, String text) {
        // Only activity is guarded; text may be null and is handled by the explicit check below.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        try {
            if (text == null || "".equals(text)) {
                DeviceUtils.showToast("要复制的字符串不能为空");
                return;
            }
            Object systemService = activity.getSystemService("clipboard");
            // The instanceof test yields null instead of a ClassCastException when the service is
            // missing or of another type. The copy is then skipped, but the success toast still
            // shows.
            ClipboardManager manager = (ClipboardManager) (!(systemService instanceof ClipboardManager) ? null : systemService);
            ClipData data = ClipData.newPlainText("text", text);
            if (manager != null) {
                manager.setPrimaryClip(data);
            }
            DeviceUtils.showToast("复制>" + text + "<成功!现在可以去粘贴了");
            // The app lookup happens only after the copy, so the text stays on the clipboard even
            // when the app is missing. This method posts no OpenAppFailedEvent on any path.
            if (DeviceUtils.isPackageInstalled(AppConfig.ShareConfig.getAlipayPackage())) {
                DeviceUtils.showToast("正在打开支付宝app...");
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(AppConfig.ShareConfig.getAlipayPackage()));
                return;
            }
            DeviceUtils.showToast("没有找到支付宝");
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.showToast("打开支付宝失败");
        }
    }

    public final void startNewUserRewardDialog(Activity activity, String type) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intent intent = new Intent(activity, NewUserRewardDialog.class);
        // NewUserRewardDialog is started as an activity, with the type passed through as the
        // "type" extra.
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public final void startHuDongWeb(Activity activity, String loadUrl, String hdId, String seqno) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(loadUrl, "loadUrl");
        Intrinsics.checkParameterIsNotNull(hdId, "hdId");
        Intrinsics.checkParameterIsNotNull(seqno, "seqno");
        Intent intent = new Intent(activity, HuDongWebActivity.class);
        // All three values go as string extras under their own parameter names.
        intent.putExtra("loadUrl", loadUrl);
        intent.putExtra("hdId", hdId);
        intent.putExtra("seqno", seqno);
        activity.startActivity(intent);
    }

    public final void startUserDoTask(Activity activity, String reqUrl) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(reqUrl, "reqUrl");
        Intent intent = new Intent(activity, UserDoTaskActivity.class);
        intent.putExtra("reqUrl", reqUrl);
        activity.startActivity(intent);
    }

    public final void startUnClearUnionFuliTask(Activity activity, UserFuliTaskClickUpResponse taskBean) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(taskBean, "taskBean");
        Intent intent = new Intent(activity, UnClearUnionFuliTaskActivity.class);
        // Same "taskBean" key and Serializable bean as startClearUnionFuliTask; only the target
        // activity differs.
        intent.putExtra("taskBean", (Serializable) taskBean);
        activity.startActivity(intent);
    }

    public final void startClearUnionFuliTask(Activity activity, UserFuliTaskClickUpResponse taskBean) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(taskBean, "taskBean");
        Intent intent = new Intent(activity, ClearUnionFuliTaskActivity.class);
        intent.putExtra("taskBean", (Serializable) taskBean);
        activity.startActivity(intent);
    }

    /**
     * Opens a link from the server: "collect" the favourites list, web pages in the in-app web
     * screen, anything else (a scheme of another app) through the system.
     */
    public final void openUrl(Activity activity, String url) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // A null or empty url returns silently, with no toast or event.
        if (url == null || "".equals(url)) {
            return;
        }
        // Exact, case-sensitive match that opens CollectActivity instead of treating the value as
        // a link.
        if ("collect".equals(url)) {
            startCollect(activity);
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            startDoWebView(activity, url);
        } else {
            openUrlInBrowser(activity, url);
        }
    }

    /**
     * Opens this app's page in the app store.
     */
    public final void openStore(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.showToast("没有找到应用市场");
            EventBus.getDefault().post(new OpenAppFailedEvent());
        }
    }

    /**
     * A web screen that has nothing to load says so; the caller closes itself.
     */
    public final void onPageLoadFailed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Only a toast is shown; no event is posted.
        DeviceUtils.showToast("页面加载失败");
    }

    /**
     * The interactive-ad page: the page's url, its ad id and sequence number go to HuDongWebActivity.
     */
    public final void openHuDongAd(Activity activity, String logoURL, String descContent, String seqNo) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Arguments pass by position: logoURL becomes loadUrl, descContent becomes hdId and seqNo
        // becomes seqno, and startHuDongWeb rejects a null in any of them.
        startHuDongWeb(activity, logoURL, descContent, seqNo);
    }

    /**
     * The comment list of the article the page names.
     */
    public final void openCommentList(Activity activity, String articleId) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // A null articleId passes this method and is rejected by startComment's own guard.
        startComment(activity, articleId);
    }

    /**
     * Copies the share text for pasting, then opens the app to share it in.
     */
    public final void openShareApp(Activity activity, String packageName, String shareTxt) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The copy runs first and fails silently, and the text stays copied even when openApp then
        // reports the app missing.
        StringUtils.copyToClipboard(shareTxt, activity);
        openApp(activity, packageName);
    }

    /**
     * As openShareApp, but the app is opened at the deep link.
     */
    public final void openShareAppByLink(Activity activity, String packageName, String shareTxt, String deepLink) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        StringUtils.copyToClipboard(shareTxt, activity);
        // An empty packageName makes openAppWithUrl do nothing, so the text is copied with no
        // further feedback.
        openAppWithUrl(activity, packageName, deepLink);
    }
}
