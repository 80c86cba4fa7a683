/*
 * Downloads an image and sends it to a WeChat chat with a 150×150 thumbnail, on whatever thread
 * runs it. Any exception during fetch, decode or send is printed and nothing is sent. The stream
 * is closed afterwards in every case.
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

final class ShareImageSessionTask implements Runnable {
            final String imageUrl;

            ShareImageSessionTask(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            @Override
            public final void run() {
                InputStream inputStream = null;
                try {
                    try {
                        // The URL is not checked here; shareImageToSession skips empty strings
                        // before starting this task.
                        inputStream = new URL(imageUrl).openConnection().getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        WXImageObject imgObjc = new WXImageObject(bitmap);
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.mediaObject = imgObjc;

                        //设置缩略图
                        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

                        // The original is recycled only after both the image object and the scaled
                        // copy are built from it. The scale ignores aspect ratio, so a 600×300
                        // image becomes a 150×150 thumbnail.
                        bitmap.recycle();
                        // Unlike the timeline task, the thumbnail bytes are used whatever their
                        // size.
                        mediaMessage.thumbData = WeChatShareHelper.compressBitmapAndLog(WeChatShareHelper.INSTANCE, thumbBitmap, true);
                        thumbBitmap.recycle();

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = WeChatShareHelper.appendTimestamp(WeChatShareHelper.INSTANCE, "img");
                        req.message = mediaMessage;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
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
                            // A failed close escapes run() as the IOException itself, thrown
                            // unchecked.
                            throw rethrow(e);
                        }
                    }
                }
            }

            // Throws a checked exception from run(), which cannot declare it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The erased cast lets the checked exception pass through unchanged.
                throw (T) thrown;
            }
        }
