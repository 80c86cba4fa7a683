/*
 * Sends a video link to a chat session through the API object held by MyApplication. It builds a
 * WXVideoObject message with title and description. When thumbUrl is not empty, it downloads that
 * image over a URLConnection, compresses it with WeChatShareHelper, and attaches it only if it is
 * at most 32 KB. Any exception while building or sending leads to a second message without a
 * thumbnail, and the finally block closes the download stream.
 */
package com.evlelia.qmeiw.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.evlelia.qmeiw.base.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class SessionVideoShareTask implements Runnable {
   final String videoUrl;
   final String title;
   final String description;
   final String thumbUrl;

   @Override
   public void run() {
      // Declared outside both try blocks so the finally can close it whichever path ran.
      InputStream inputStream = null;
      try {
         try {
            // 创建一个视频对象
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = videoUrl;
            WXMediaMessage msg = new WXMediaMessage(videoObject);
            msg.title = title;
            msg.description = description;

            // 设置缩略图
            if (!"".equals(thumbUrl)) {
               URLConnection conn = new URL(thumbUrl).openConnection();
               inputStream = conn.getInputStream();
               Bitmap srcBmp = BitmapFactory.decodeStream(inputStream);// 转换成Bitmap
               byte[] byArray = WeChatShareHelper.compressBitmapForWeChat(WeChatShareHelper.INSTANCE, srcBmp, true);
               Log.i("TAG", "压缩的图片后大小 : " + byArray.length);
               // The limit is 32 * 1024 = 32768 bytes; for example a 40000-byte array is dropped
               // and the message goes without thumbData.
               if (byArray.length <= 32 * 1024) {
                  msg.thumbData = byArray;
               }
               // Frees the downloaded bitmap's pixels once the compressed bytes exist.
               srcBmp.recycle();
            }

            // 请求消息
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Tags the request with "video" plus a timestamp from WeChatShareHelper.
            req.transaction = WeChatShareHelper.appendTimestamp(WeChatShareHelper.INSTANCE, "video");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;// 分享给好友 SendMessageToWX.Req.WXSceneSession
            MyApplication.Companion.getMWXApi().sendReq(req);// 发送消息
         }
         catch (Exception e) {
            // Reached on a bad URL, a network or decode failure, or a failure in sendReq. The
            // message is rebuilt here because msg from the try block is out of scope.
            e.printStackTrace();
            // 缩略图获取失败时，不带缩略图重新发送
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = videoUrl;
            WXMediaMessage msg = new WXMediaMessage(videoObject);
            msg.title = title;
            msg.description = description;
            // 请求消息
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WeChatShareHelper.appendTimestamp(WeChatShareHelper.INSTANCE, "video");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;// 分享给好友 SendMessageToWX.Req.WXSceneSession
            // 发送消息
            MyApplication.Companion.getMWXApi().sendReq(req);
         }

      }
      finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException closeError) {
               // A failed close is rethrown unchecked, since run cannot declare IOException.
               throw sneakyThrow(closeError);
            }
         }
      }
   }

   SessionVideoShareTask(String videoUrl, String title, String description, String thumbUrl) {
      this.videoUrl = videoUrl;
      this.title = title;
      this.description = description;
      this.thumbUrl = thumbUrl;
   }

   // 不声明受检异常，原样重新抛出
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original exception object propagates; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
