/*
 * Packs a title, summary, target link and image URL into a Bundle and calls shareToQQ with the
 * stored activity and listener, on whatever thread runs it.
 */
package com.evlelia.qmeiw.share;

import android.app.Activity;
import android.os.Bundle;

import com.evlelia.qmeiw.base.MyApplication;
import com.tencent.tauth.IUiListener;

final class QQShareTask implements Runnable {
        final String title;
        final String summary;
        final String targetUrl;
        final String imageUrl;
        final Activity activity;
        final IUiListener listener;

        QQShareTask(String title,String summary,String targetUrl,String imageUrl , Activity ac , IUiListener listener) {
            this.title = title;
            this.summary= summary;
            this.targetUrl= targetUrl;
            this.imageUrl= imageUrl;
            this.activity= ac;
            this.listener = listener;
        }

        @Override
        public final void run() {
            Bundle params = new Bundle();
            params.putInt("req_type" , 1);
            // String concatenation turns a null field into the literal text "null" rather than
            // leaving the value null; for example, a null summary is sent as "null".
            params.putString("title" , ""+title );
            params.putString("summary" , ""+summary );
            params.putString("targetUrl" , ""+targetUrl );
            params.putString("imageUrl" , ""+imageUrl );
            params.putString("appName", "众享阅读");

            MyApplication.Companion.getMTencent().shareToQQ(this.activity , params,this.listener);
        }
    }
