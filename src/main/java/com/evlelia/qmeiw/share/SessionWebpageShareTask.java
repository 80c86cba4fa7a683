/*
 * Sends a web page link to a WeChat chat, on the thread that runs it. When a thumbnail URL is
 * given, the image is downloaded, decoded and JPEG-compressed, and it is attached only if it fits.
 * Any exception in that path falls through to a second send of the same page without a thumbnail,
 * so the share still goes out.
 */
package com.evlelia.qmeiw.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.evlelia.qmeiw.base.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class SessionWebpageShareTask implements Runnable {
        final String webpageUrl;
        final String title;
        final String description;
        final String thumbUrl;

        SessionWebpageShareTask(String webpageUrl,String title,String description,String thumbUrl) {
            this.webpageUrl = webpageUrl;
            this.title = title;
            this.description = description;
            this.thumbUrl = thumbUrl;
        }

        @Override
        public final void run() {
            InputStream inputStream = null;
            try
            {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webpageUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;

                // A null thumbUrl passes this test; new URL(null) then throws, and the catch block
                // sends the page without a thumbnail.
                if ( !"".equals(thumbUrl) ) {
                    inputStream = new URL(thumbUrl).openConnection().getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // With recycle true, the helper recycles bitmap itself. A null bitmap from a
                    // failed decode throws inside the helper and takes the catch path.
                    byte[] finalBytes = WeChatShareHelper.compressBitmapForWeChat(WeChatShareHelper.INSTANCE, bitmap, true);
                    Log.i("TAG", "压缩的图片后大小 : " + finalBytes.length);
                    // 32768 bytes is 32 KB. A 40,000-byte result is left off, and the message goes
                    // without thumbData instead of failing.
                    if (finalBytes.length <= 32768) {
                        msg.thumbData = finalBytes;
                    }
                    bitmap.recycle();
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                // Tags the request with "webpage" followed by the current millisecond count.
                req.transaction = WeChatShareHelper.appendTimestamp(WeChatShareHelper.INSTANCE, "webpage");
                req.scene = SendMessageToWX.Req.WXSceneSession;

                //调用api接口，发送数据到微信
                MyApplication.Companion.getMWXApi().sendReq(req);
            } catch (Exception ex){
                // Builds a fresh message with the same URL, title and description but no
                // thumbnail, so a failed image step still produces a share. An exception thrown
                // from this block itself leaves run().
                ex.printStackTrace();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webpageUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                req.transaction = WeChatShareHelper.appendTimestamp(WeChatShareHelper.INSTANCE, "webpage");
                req.scene = SendMessageToWX.Req.WXSceneSession;

                //调用api接口，发送数据到微信
                MyApplication.Companion.getMWXApi().sendReq(req);
            }finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException e) {
                        // A failed close leaves run() as the original IOException, unwrapped.
                        throw rethrow(e);
                    }
                }
            }
        }

        // Throws a checked exception from run(), which cannot declare it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the Throwable is thrown as is. The RuntimeException
            // return type only lets callers write throw rethrow(e).
            throw (T) thrown;
        }
    }
