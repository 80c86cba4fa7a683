/*
 * Downloads an image and posts it to the WeChat timeline, adding a 150×150 thumbnail when the
 * compressed thumbnail is no larger than 32768 bytes. Exceptions in fetch, decode or send are
 * printed and nothing is sent. The stream is closed afterwards in any case.
 */
package com.evlelia.qmeiw.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evlelia.qmeiw.base.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class ShareImageTimelineTask implements Runnable {
    final String imageUrl;

    ShareImageTimelineTask(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        InputStream inputStream = null;
        try {
            try {
                inputStream = new URL(imageUrl).openConnection().getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                WXImageObject imgObjc = new WXImageObject(bitmap);
                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = imgObjc;

                if ( ! "".equals(imageUrl) ) {
                    //设置缩略图
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

                    // Recycled only after both the image object and the scaled thumbnail are made
                    // from it. The fixed 150×150 size stretches non-square images.
                    bitmap.recycle();
                    byte[] thumbBytes = WeChatShareHelper.compressBitmapAndLog(WeChatShareHelper.INSTANCE, thumbBitmap, true);
                    // Over 32768 bytes the thumbnail is dropped, and the image is still posted
                    // without it.
                    if (thumbBytes.length <= 32768) {
                        mediaMessage.thumbData = thumbBytes;
                    }
                    thumbBitmap.recycle();
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = WeChatShareHelper.appendTimestamp(WeChatShareHelper.INSTANCE, "img");
                req.message = mediaMessage;
                // Timeline scene, where the session task uses WXSceneSession; the rest of the
                // request matches.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                //调用api接口，发送数据到微信
                MyApplication.Companion.getMWXApi().sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // A failed close leaves run() as the original IOException.
                    throw rethrow(e);
                }
            }
        }
    }

    // Throws a checked exception from run(), which cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
