/*
 * Starts WeChat and QQ shares of text, images, web pages and video. Each public method checks
 * through DeviceUtils that the target app's package is installed, and shows a toast when it is
 * not. Most share work runs in a task on a new thread per call; for QQ images, it runs in an
 * xUtils download whose callback shares the saved file. The tasks reach the private compression
 * and naming helpers through static methods that take the shared INSTANCE, and they send through
 * the application's WeChat and Tencent API objects.
 */
package com.evlelia.qmeiw.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.FileUtils;
import com.evlelia.share.utils.ShareConfig;
import com.evlelia.share.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.utils.WechatSp;
import com.tencent.tauth.IUiListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class WeChatShareHelper {
    /**
     * Single shared instance. The constructor is private, so the tasks pass this object to the
     * static accessors below.
     */
    public static final WeChatShareHelper INSTANCE = new WeChatShareHelper();
    private WeChatShareHelper() {
    }

    /**
     * 分享文字
     *
     * @param shareText 文字
     */
    public final void shareTextToWeChat(String shareText){
        // Text is sent from the calling thread with the Timeline scene and no transaction. Any
        // Exception, including one from the install check, is printed and swallowed.
        try {
            if (DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getWechatPackageName())) {
                WXTextObject textObj = new WXTextObject();
                textObj.text = shareText;

                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = textObj;
                mediaMessage.description = shareText;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                MyApplication.Companion.getMWXApi().sendReq(req);
            } else {
                DeviceUtils.showToast("没有找到微信");
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 分享图片
     *
     * @param imageUrl 图片URL
     */
    public final void shareImageToSession(String imageUrl ){
        // Both values are stored before the install check, so they are written even when WeChat is
        // missing.
        WechatSp.with(MyApplication.Companion.getAppContext()).putString("wechat_share_pkg_key", StringUtils.getSharePackage());
        WechatSp.with(MyApplication.Companion.getAppContext()).putString("wechat_share_appid_key", StringUtils.getSavedShareAppId());

        try {
            if (DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getWechatPackageName())) {
                // An empty URL starts no thread and shows nothing. A null URL passes this test and
                // fails later inside the task, where the error is printed.
                if (!"".equals(imageUrl)){
                    new Thread(new ShareImageSessionTask(imageUrl)).start();
                }
            } else {
                DeviceUtils.showToast("没有找到微信");
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public final void shareImageToTimeline(String imageUrl ){
        try {
            if (DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getWechatPackageName())) {
                // Same guard as shareImageToSession, but nothing is written to WechatSp first.
                if (!"".equals(imageUrl)){
                    new Thread(new ShareImageTimelineTask(imageUrl)).start();
                }
            } else {
                DeviceUtils.showToast("没有找到微信");
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 分享网页
     *
     * @param shareUrl      分享URL
     * @param shareTitle    分享标题
     * @param shareDesc     分享描述
     * @param shareImageUrl 分享缩略图
     */
    public final void shareWebpageToSession(String shareUrl,String shareTitle,String shareDesc,String shareImageUrl){
        try {
            if (DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getWechatPackageName())) {
                // There is no URL check here. SessionWebpageShareTask skips the thumbnail when its URL
                // is empty.
                new Thread(new SessionWebpageShareTask(shareUrl,shareTitle,shareDesc,shareImageUrl)).start();
            } else {
                DeviceUtils.showToast("没有找到微信");
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public final void shareWebpageToTimeline(String shareUrl,String shareTitle,String shareDesc,String shareImageUrl){
        try {
            if (DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getWechatPackageName())) {
                // The arguments go to the task unchecked; this method adds only the install check.
                new Thread(new TimelineWebpageShareTask(shareUrl,shareTitle,shareDesc,shareImageUrl)).start();
            } else {
                DeviceUtils.showToast("没有找到微信");
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 分享视频
     */
    public final void shareVideoToSession(String shareVideoUrl,String shareTitle,String shareDesc,String shareThumbUrl){
        try {
            if (DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getWechatPackageName())) {
                new Thread(new SessionVideoShareTask(shareVideoUrl,shareTitle,shareDesc,shareThumbUrl)).start();
            } else {
                DeviceUtils.showToast("没有找到微信");
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public final void shareVideoToTimeline(String shareVideoUrl,String shareTitle,String shareDesc,String shareThumbUrl){
        // Unlike the other WeChat share methods, this one has no try block, so an exception from
        // the install check or from starting the thread reaches the caller.
        if (DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getWechatPackageName())) {
            new Thread(new TimelineVideoShareTask(shareVideoUrl,shareTitle,shareDesc,shareThumbUrl)).start();
        } else {
            DeviceUtils.showToast("没有找到微信");
        }
    }

    public final void shareToQQ(Activity ac , String title,String desc,String url,String imgUrl , IUiListener listener){
        try {
            if (DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getQQPackageName())) {
                // QQ shares check the QQ package name instead of WeChat's.
                new Thread(new QQShareTask(title,desc,url,imgUrl,ac,listener)).start();
            } else {
                DeviceUtils.showToast("没有找到QQ");
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public final void shareToQzone(Activity ac , String title,String desc,String url, ArrayList<String> imgUrl, IUiListener listener){
        try {
            if (DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getQQPackageName())) {
                new Thread(new QzoneShareTask(title,desc,url,imgUrl,ac,listener)).start();
            } else {
                DeviceUtils.showToast("没有找到QQ");
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public final void shareImageToQQ(Activity ac, String imgUrl, IUiListener listener)
    {
        // The install check sits outside the try, so its exceptions reach the caller; only request
        // setup and dispatch are caught.
        if ( DeviceUtils.isPackageInstalled(ShareConfig.INSTANCE.getQQPackageName()) )
        {
            try {
                org.xutils.http.RequestParams request = new org.xutils.http.RequestParams(imgUrl);
                // Every call saves to this same file under FileUtils.ROOT_PATH, so two QQ image
                // shares in flight target one path.
                request.setSaveFilePath( FileUtils.ROOT_PATH + "ShareImage/abcd.jpg");

                // xUtils fetches the image and then calls QQImageShareCallback, which shares the
                // saved file. Download errors reach its empty onError and stop there.
                org.xutils.x.http().get(request , new QQImageShareCallback(ac,listener));
            } catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            DeviceUtils.showToast("没有找到QQ");
        }
    }

    /**
     * Encodes as JPEG at quality 5 on the 0–100 scale. With recycle true, the passed bitmap is
     * recycled right after encoding, so the caller must not draw or encode it again.
     */
    private byte[] compressBitmapJpeg(Bitmap bitmap, boolean recycle) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 5;

        byte[]  bytes;
        // Repeats the compression until the stream closes without error
        while (true) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(format, quality, outputStream);
            if (recycle) {
                bitmap.recycle();
            }
            bytes = outputStream.toByteArray();
            try {
                // ByteArrayOutputStream.close has no effect and does not throw, so the loop ends
                // after its first pass with the bytes from that one encoding.
                outputStream.close();
                break;
            } catch (Exception e) {
            }
        }
        return bytes;

    }
    private byte[] compressAndLog(Bitmap bitmap, boolean recycle) {
        // Returns the same bytes as compressBitmapJpeg and only adds an info log of the byte count
        // under tag TAG.
        byte[] finalBytes = compressBitmapJpeg(bitmap, recycle);
        Log.i("TAG", "压缩后的图片大小 :: size = " + finalBytes.length);
        return finalBytes;
    }

    // Entry points for the share tasks to the private helpers
    public static final String appendTimestamp(WeChatShareHelper helper, String name) {
        // Static bridge to makeUniqueName. For example, appendTimestamp(INSTANCE, "img") gives
        // "img" followed by the current millisecond count.
        return helper.makeUniqueName(name);
    }

    public static final byte[] compressBitmapAndLog(WeChatShareHelper helper, Bitmap bitmap, boolean recycle) {
        return helper.compressAndLog(bitmap, recycle);
    }

    /**
     * Unlike compressBitmapAndLog, this one does not log the size.
     */
    public static final byte[]  compressBitmapForWeChat(WeChatShareHelper helper, Bitmap bitmap, boolean recycle) {
        // Recycles the bitmap when recycle is true, just like the logging variant.
        return helper.compressBitmapJpeg(bitmap, recycle) ;
    }

    private String makeUniqueName(String name) {
        // A null name yields just the millisecond count. Two calls with the same name in the same
        // millisecond return equal strings.
        if (name == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return name + System.currentTimeMillis();
    }

}
