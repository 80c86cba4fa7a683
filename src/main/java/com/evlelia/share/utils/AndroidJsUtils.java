/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, so page scripts can
 * start shares, open other apps, settings screens and in-app screens, copy or read the clipboard,
 * and query device and app details. Single-target share calls take a target id from
 * AppConfig.ShareConfig and pass it with the content to ShareDispatcher. Each such call also
 * passes a callback object that receives this instance. Multi-target calls first show a
 * ShareDialog whose callback holds the content. Most UI actions depend on the FragmentActivity
 * given to the constructor and return early when it is null or finishing. The app launchers start
 * ShareBackService with a package name and a "launch_uri" extra before opening the other app.
 */
package com.evlelia.share.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.activity.web.WebDetailActivity;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.model.ArticleShareInfo;
import com.evlelia.qmeiw.model.CancelEvent;
import com.evlelia.qmeiw.model.OpenShareAppEvent;
import com.evlelia.qmeiw.model.ShareTarget;
import com.evlelia.share.service.ShareBackService;
import com.evlelia.share.service.UsageStatsHelper;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.share.ShareDispatcher;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AndroidJsUtils implements Serializable {

    private final  String TAG = "AndroidJsUtils";

    /**
     * Context used for the share dialogs, the download helper, the clipboard and the permission
     * check. It is kept apart from mActivity and may be a different object.
     */
    Context mContext;
    /**
     * Host activity used to start activities and services and to cast to the concrete screen
     * types. It is package-private because callback classes in this package, such as
     * JsShareListener, read it through the instance they are given.
     */
    FragmentActivity mActivity;
    /**
     * Set only in the constructor and forwarded unchanged by button() to startMainActivityWithBtn.
     */
    private boolean isFragment = false;

    public AndroidJsUtils(Context context, FragmentActivity activity, boolean isfragment){
        mContext = context;
        mActivity = activity;
        this.isFragment = isfragment;
    }

    /**
     * Builds the network type as a string by concatenating it with "". If anything throws, the
     * page gets "error:" followed by the exception message, so scripts must check for that prefix
     * rather than expect a type value.
     */
    @JavascriptInterface
    public String getNetType(){
        try {
            return "" + SysInfoUtils.getNetworkType(MyApplication.Companion.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
            return "error:" + e.getMessage();
        }
    }

    /**
     * Shares the text straight through ShareHelper with mActivity and does no installed-app check
     * first. shareWxPkgToText does the same call only after that check.
     */
    @JavascriptInterface
    public void shareTextToWX(final String text){
        ShareHelper.INSTANCE.shareTextDirect(mActivity,text);
    }

    @JavascriptInterface
    public void shareTextToPYQ(String shareSrc, String text){
        try {
            String shareTarget = AppConfig.ShareConfig.getTimelineTarget();
            // Passes the text as both title and description, with empty logo and URL arguments.
            // Exceptions are only printed, so the page gets no sign that the share failed.
            ShareDispatcher.INSTANCE.share(shareSrc,shareTarget, text, text,"","","",new JsShareListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图文到微信
     */
    @JavascriptInterface
    public void shareUrlToWX(String shareSrc,String title,String desc,String logoUrl,String targetUrl,String wxUrl) {
        try {
            String shareTarget = AppConfig.ShareConfig.getWeixinTarget();
            // Every share method hands ShareDispatcher a callback built with this instance, so the
            // callback can reach mActivity. The callback class differs per target and per content
            // kind.
            ShareDispatcher.INSTANCE.share(shareSrc,shareTarget, title, desc,logoUrl,targetUrl,wxUrl,new WeixinShareCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享链接到朋友圈
     */
    @JavascriptInterface
    public void shareUrlToPYQ(String shareSrc,String title, String desc, String logoUrl, String targetUrl, String wxUrl){
        try {
            String shareTarget = AppConfig.ShareConfig.getTimelineTarget();
            ShareDispatcher.INSTANCE.share(shareSrc,shareTarget, title,desc, logoUrl, targetUrl, wxUrl,new TmlineShareCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享链接到QQ
     */
    @JavascriptInterface
    public void shareUrlToQQ(String shareSrc,String title,String desc,String logoUrl,String targetUrl,String wxUrl) {
        try {
            String shareTarget = AppConfig.ShareConfig.getQqTarget();
            ShareDispatcher.INSTANCE.share(shareSrc,shareTarget, title,desc,logoUrl, targetUrl, wxUrl,new QqShareCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享链接到空间
     */
    @JavascriptInterface
    public void shareUrlToQZONE(String shareSrc,String title,String desc,String logoUrl,String targetUrl,String wxUrl) {
        try {
            String shareTarget = AppConfig.ShareConfig.getQzoneTarget();
            ShareDispatcher.INSTANCE.share(shareSrc,shareTarget, title,desc,logoUrl, targetUrl,wxUrl, new QzoneShareCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片到微信
     */
    @JavascriptInterface
    public void shareImageToWX(String shareSrc,String image) {
        try {
            String shareTarget = AppConfig.ShareConfig.getWeixinTarget();
            // For image shares the image goes into both URL arguments, and title, description and
            // logo stay empty. shareImageToPYQ and shareImageToQQ also pass it as the logo.
            ShareDispatcher.INSTANCE.share(shareSrc,shareTarget,"","","",image,image,new WeixinUrlCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片到朋友圈
     */
    @JavascriptInterface
    public void shareImageToPYQ(String shareSrc,String targetImage) {
        try {
            String shareTarget =AppConfig.ShareConfig.getTimelineTarget();
            // Appending "" turns a null target into the string "null" instead of passing null to
            // the dispatcher.
            ShareDispatcher.INSTANCE.share(shareSrc,shareTarget+"","","",targetImage,targetImage,targetImage,new TmlineUrlCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片到QQ
     */
    @JavascriptInterface
    public void shareImageToQQ(String shareSrc,String targetImage) {
        try {
            String shareTarget = AppConfig.ShareConfig.getQqTarget();
            ShareDispatcher.INSTANCE.share(shareSrc,shareTarget,"","",targetImage,targetImage,targetImage,new ShareImageQqCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享链接到多个渠道
     *
     * 参数 title text image url wxurl showQQQZone
     */
    @JavascriptInterface
    public void shareAllUrlTarget(String shareSrc,String title,String text,String image,String url,String wxUrl,String showQQQZone){
        try {
            // The two Weixin targets are always offered. The QQ and Qzone entries are created
            // either way but added only when the flag allows.
            List<ShareTarget> list = new ArrayList<>();

            ShareTarget wx = new ShareTarget("weixin",R.drawable.share_wx,"微信");
            ShareTarget st = new ShareTarget("weixintmline",R.drawable.share_st,"朋友圈");
            ShareTarget qq = new ShareTarget("qq",R.drawable.share_qq,"QQ");
            ShareTarget kj = new ShareTarget("qzone",R.drawable.share_kj,"QQ空间");

            list.add(wx);
            list.add(st);

            // The flag must be exactly "1". A null flag makes equals throw, the catch below prints
            // the error, and no dialog appears.
            if(showQQQZone.equals("1")){
                list.add(qq);
                list.add(kj);
            }

            // The dialog gets only the target list and the callback. Every share field goes to the
            // callback's constructor.
            ShareDialog dialog = new ShareDialog(mContext, list,new ShareAllUrlCallback(this,shareSrc,title,text,image,url,wxUrl));
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享图片到多个渠道
     *
     * 参数 image
     */
    @JavascriptInterface
    public void shareAllImageTarget(final String shareSrc, final String image){
        try {
            // Same dialog flow as shareAllUrlTarget, but with a fixed list of three targets and
            // only the source and image passed on.
            List<ShareTarget> list = new ArrayList<>();

            ShareTarget wx = new ShareTarget("weixin",R.drawable.share_wx,"微信");
            ShareTarget st = new ShareTarget("weixintmline",R.drawable.share_st,"朋友圈");
            ShareTarget qq = new ShareTarget("qq",R.drawable.share_qq,"QQ");

            list.add(wx);
            list.add(st);
            list.add(qq);

            ShareDialog dialog = new ShareDialog(mContext, list,new ShareDialogCallback(this,shareSrc,image));
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用系统分享 -- 参数：文本内容
     */
    @JavascriptInterface
    public void shareSystemToText(String text){
        ShareHelper.INSTANCE.shareTextChooser(mActivity, text);
    }

    /**
     * 使用系统分享 -- 参数：本地图片
     */
    @JavascriptInterface
    public void shareSystemToImage(String path){
        // The chooser opens only when the package from getWeixinPackage() is installed. Otherwise
        // a toast is shown and nothing is shared.
        if(DeviceUtils.isPackageInstalled(AppConfig.ShareConfig.getWeixinPackage())){
            ShareHelper.INSTANCE.shareImageChooser(mActivity,path);
        }else{
            DeviceUtils.showToast("还没有安装微信，无法分享!");
        }
    }

    /**
     * 直接分享文本到微信 -- 参数：文本内容
     */
    @JavascriptInterface
    public void shareWxPkgToText(String text){
        // Same installed-package gate as shareSystemToImage, in front of the direct text share.
        if(DeviceUtils.isPackageInstalled(AppConfig.ShareConfig.getWeixinPackage())){
            ShareHelper.INSTANCE.shareTextDirect(mActivity,text);
        }else{
            DeviceUtils.showToast("还没有安装微信，无法分享!");
        }

    }

    /**
     * 直接分享图片到微信 -- 参数：本地图片
     */
    @JavascriptInterface
    public void shareWxPkgToImage(String path){
        if(DeviceUtils.isPackageInstalled(AppConfig.ShareConfig.getWeixinPackage())){
            ShareHelper.INSTANCE.shareImageDirect(mActivity, path);

        }else{
            DeviceUtils.showToast("还没有安装微信，无法分享!");
        }

    }

    /**
     * 直接分享图片到朋友圈 -- 参数：文本内容，本地图片
     */
    @JavascriptInterface
    public void sharePyqPkgToImageText(String text,String path){
        if(DeviceUtils.isPackageInstalled(AppConfig.ShareConfig.getWeixinPackage())){
            // The path goes before the text here, which is the reverse of this method's own
            // parameter order.
            ShareHelper.INSTANCE.shareImageToTimeline(mActivity,path,text);
        }else{
            DeviceUtils.showToast("还没有安装微信，无法分享!");
        }

    }

    /**
     * 分享所有类型 -- 参数：分享数据
     */
    @JavascriptInterface
    public void shareArtVideoUrlParams(String json){
        Log.i(TAG,"参数 = " + json);
        // A null argument returns quietly. Malformed JSON is not caught in this method, so the
        // exception from Gson leaves the bridge call.
        if(json == null){
            return;
        }
        Gson gson = new Gson();
        // ArticleShareInfoType supplies the Type for Gson. Empty input gives a null result, which
        // the next check handles.
        ArticleShareInfo articleShareInfo = gson.fromJson(json,new ArticleShareInfoType().getType());
        if(articleShareInfo == null){
            return;
        }
        // 分享内容
        String title = articleShareInfo.getTitle()+"";
        String text = articleShareInfo.getText()+"";
        String image = articleShareInfo.getImage()+"";
        String url = articleShareInfo.getUrl()+"";
        String wxUrl = articleShareInfo.getWxurl()+"";

        String shareSrc = articleShareInfo.getShareSrc()+"";
        // Unlike the fixed-target methods, the target id comes from the page's JSON.
        String shareTarget = articleShareInfo.getShareTarget()+"";
        ShareDispatcher.INSTANCE.share(shareSrc,shareTarget, title,text,image, url, wxUrl,new ShareCallback(this));

    }

    /**
     * 获取用户openId
     */
    @JavascriptInterface
    public String getUserOpenID(){
        return StringUtils.getOpenId();
    }

    /**
     * 打开互动广告广告页
     */

    @JavascriptInterface
    public void onOpenHuDongAdActivity(String logoURL, String descContent , String seqNo){
        Log.i(TAG,"ok-onOpenHuDongAdActivity: seqno = "+seqNo);
        // Without a host activity the ad screen cannot be opened, so the call is dropped.
        if(mActivity == null){
            return;
        }
        UIHelper.Companion.getInstance().openHuDongAd(mActivity,logoURL,descContent,seqNo);
    }

    /**
     * 打开评论框
     */
    @JavascriptInterface
    public void toOpenCommentListLayout(String jsonStr){
        LogUtils.i(TAG,"打开评论...");
        if(mActivity != null){
            UIHelper.Companion.getInstance().openCommentList(mActivity,jsonStr);
        }
    }


    /**
     * 打开二级评论框
     *
     */
    @JavascriptInterface
    public void toOpenCommentTwoDialog(String replyName,String value){
        LogUtils.d(TAG,"打开二级评论框...."+value);
        if(mActivity == null){
            return;
        }
        // Only WebDetailActivity can reply to a comment, and in any other host the call is
        // ignored. replyComment takes value first and then replyName, the reverse of this method's
        // parameters.
        if(!(mActivity instanceof WebDetailActivity)){
            return;
        }
        WebDetailActivity webDetailActivity = (WebDetailActivity)mActivity;
        webDetailActivity.replyComment(value , replyName);
    }


    /**
     * 下载APK
     */
    @JavascriptInterface
    public void onLoadApp(String url){
        try {
            DownloadHelper downloadHelper = new DownloadHelper(mContext);
            // The current time in milliseconds makes the file name differ per call, for example
            // "tg_download_<millis>.apk".
            String fileName = "tg_download_" +  System.currentTimeMillis() + ".apk";
            downloadHelper.download(url,fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     *  去打开应用详情设置页
     */
    @JavascriptInterface
    public void toPermissionActivity() {
        try {
            if(mActivity == null || mActivity.isFinishing()){
                return;
            }
            // The package URI is a fixed string, not read from the context. It must match the
            // installed application id, or the settings screen will not find the app.
            Uri uri = Uri.parse("package:com.evlelia.qmeiw");
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,uri);
            mActivity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.showCenterToast("打开设置失败，请手动打开");

        }
    }


    @JavascriptInterface
    public boolean hasUsageStatsManager() {
        // Uses the application context, so the answer does not depend on a host activity being
        // present.
        return UsageStatsHelper.hasUsageAccess(MyApplication.Companion.getAppContext());
    }


    @JavascriptInterface
    public void toOpenUsageStatsManagerActivity() {
        try {
            if(mActivity == null || mActivity.isFinishing()){
                return;
            }
            // The usage access settings action exists only from API 21, so on older devices the
            // call does nothing.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                return;
            }
            mActivity.startActivity((new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void openInstallApp(String appPackageName) {
        if(mActivity == null || mActivity.isFinishing() || appPackageName == null){
            return;
        }

        UIHelper.Companion.getInstance().openApp(mActivity,appPackageName);
    }


    /**
     * 打开QQ浏览器
     */
    @JavascriptInterface
    public void openQQBrowser(String url, String url2) {
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        // Before leaving the app, ShareBackService is started with a fixed package to watch and
        // url2 as its launch_uri extra. Only then is the browser opened with url.
        Intent intent = new Intent(mActivity, ShareBackService.class);
        intent.putExtra("share_package", "com.tencent.mm");
        intent.putExtra("launch_uri", "" + url2);
        mActivity.startService(intent);
        UIHelper.Companion.getInstance().openQQBrowser(mActivity,url);
    }


    /**
     * 打开uc浏览器
     */
    @JavascriptInterface
    public void openUCBrowser(String url, String shareContent) {
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        Intent intent = new Intent(mActivity, ShareBackService.class);
        // Same pattern as openQQBrowser, with shareContent carried in the launch_uri extra.
        intent.putExtra("share_package", "com.UCMobile");
        intent.putExtra("launch_uri", "" + shareContent);
        mActivity.startService(intent);
        UIHelper.Companion.getInstance().openUCBrowser(mActivity,url);
    }


    @JavascriptInterface
    public void openShareApp(String packageName, String shareTxt, String deepLink, String taskId) {
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        Intent intent = new Intent(mActivity, ShareBackService.class);
        intent.putExtra("share_package", packageName);
        // Here launch_uri carries the task id, not a URI. Concatenating with "" turns a null
        // taskId into "null".
        intent.putExtra("launch_uri", "" + taskId);
        mActivity.startService(intent);
        UIHelper.Companion.getInstance().openShareAppByLink(mActivity,packageName,shareTxt,deepLink);
    }

    @JavascriptInterface
    public void openShareApp(String packageName, String shareTxt, String taskId) {
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        // Only this three-argument overload posts OpenShareAppEvent on the default EventBus, and
        // it does so before the service starts.
        EventBus.getDefault().post(new OpenShareAppEvent());

        Intent intent = new Intent(mActivity, ShareBackService.class);
        intent.putExtra("share_package", packageName);
        intent.putExtra("launch_uri", "" + taskId);
        mActivity.startService(intent);
        UIHelper.Companion.getInstance().openShareApp(mActivity,packageName,shareTxt);
    }

    @JavascriptInterface
    public void openInstallAppBySchemas(String schemas) {
        if(mActivity == null || mActivity.isFinishing() || schemas == null){
            return;
        }

        // A null schema string is rejected by the guard above, before UIHelper is called.
        UIHelper.Companion.getInstance().openSchema(mActivity,schemas);
    }


    /**
     * 打开支付宝
     *
     * */
    @JavascriptInterface
    public void onZhiFuBao(String msg) {
        UIHelper.Companion.getInstance().copyAndOpenAlipay(mActivity,msg);
    }

    /**
     * 打开浏览器
     */
    @JavascriptInterface
    public void openBrowser(String targetUrl){
        UIHelper.Companion.getInstance().openUrlInBrowser(mActivity,targetUrl);
    }

    /**
     * 复制任意内容
     */
    @JavascriptInterface
    public void onCopyJust(String shareContent){
        try{
            // Null or empty content shows a toast and copies nothing.
            if(shareContent == null || "".equals(shareContent)){
                DeviceUtils.showToast("要复制的字符串不能为空");
                return;
            }
            ClipboardManager cm = (ClipboardManager)mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
            // The clip is labelled "text", and the toast that follows echoes the copied content
            // back to the user.
            ClipData mClipData = ClipData.newPlainText("text" ,shareContent);
            cm.setPrimaryClip(mClipData);
            DeviceUtils.showToast("复制>"+shareContent+"<成功!现在可以去粘贴了");

        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @JavascriptInterface
    public void cancel() {
        // The event is posted before the finish check, so subscribers are told even when there is
        // no host activity to close.
        EventBus.getDefault().post(new CancelEvent());
        if(mActivity != null){
            mActivity.finish();
        }
    }


    @JavascriptInterface
    public int getAppVersion(){
        return DeviceUtils.getVersionCode();
    }


    @JavascriptInterface
    public int getOSVersion(){
        // Returns the numeric API level, whereas getSystemVersion returns the release name as a
        // string.
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String getSystemVersion(){
        return Build.VERSION.RELEASE;
    }

    @JavascriptInterface
    public String getAppVersionName(){
        return DeviceUtils.getVersionName();
    }

    @JavascriptInterface
    public boolean openQQ(String key){
        Intent intent = new Intent();
        // The page-supplied key is appended as given to the end of a fixed custom-scheme URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws when no installed app handles the scheme, and a null mActivity
            // throws as well. Both cases end in the toast and a false result for the page.
            mActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            DeviceUtils.showToast("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    @JavascriptInterface
    public void button(int size){
        // The size is sent on as a string, for example 3 becomes "3".
        UIHelper.Companion.getInstance().startMainActivityWithBtn(mActivity, size + "",isFragment);
    }

    @JavascriptInterface
    public String getClipboardStr(){
        // Without a context the page gets an empty string instead of the clipboard text.
        if(mContext != null){
            return StringUtils.getClipboardText(mContext);
        }
        return "";
    }

    /**
     * 检查写存储权限
     */
    private boolean checkWritePermission(){
        // Checks mContext, not mActivity, so the result reflects whichever context was passed to
        // the constructor.
        return ContextCompat.checkSelfPermission(mContext,"android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The guard tests the field mActivity, but the dialog is built from the context argument and
     * the activity argument goes to the confirm listener. Confirm goes to OpenAppSettingsListener
     * and cancel to DialogDismissListener, and both receive this instance.
     */
    private void toSettingActivity(final Activity activity, final Context context){
        try {
            if(mActivity == null || mActivity.isFinishing()){
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("我们可能需要用到存储SD卡的权限，来下载需要分享的图片，请点击确定去设置中打开该权限!");
            builder.setPositiveButton("确定", new OpenAppSettingsListener(this,activity));
            builder.setNegativeButton("取消", new DialogDismissListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void showRewardColorDialog(String rewardBean){
        LogUtils.i(TAG,"打开奖励动画 -- " + rewardBean);
        if(mActivity == null){
            return;
        }
        // Calls showReward on whichever of the three known screen types the host is. Any other
        // host ignores the call.
        if(mActivity instanceof WebDetailActivity){
            WebDetailActivity webDetailActivity = (WebDetailActivity)mActivity;
            webDetailActivity.showReward(rewardBean);

        }else if(mActivity instanceof DoWebViewActivity){
            DoWebViewActivity webViewActivity = (DoWebViewActivity)mActivity;
            webViewActivity.showReward(rewardBean);

        }else if(mActivity instanceof MainActivity){
            MainActivity mainActivity = (MainActivity)mActivity;
            mainActivity.showReward(rewardBean);

        }
    }


    @JavascriptInterface
    public void openUserDoTaskActivity(String url){
        if(mActivity == null){
            return;
        }
        // The URL is passed unchecked. A null host activity ends the call before UIHelper is
        // reached.
        UIHelper.Companion.getInstance().startUserDoTask(mActivity,url);

    }

    public void cleanDataCache() {
    }

    /**
     * Empty body, so a call from JavaScript has no effect.
     */
    @JavascriptInterface
    public void checkAppUpdate() {
    }
}
