/*
 * Bundles a title, summary, target link and a list of image URLs and calls shareToQzone with the
 * stored activity and listener, on the running thread. Unlike the QQ task, it sets no app name.
 */
package com.evlelia.qmeiw.share;

import android.app.Activity;
import android.os.Bundle;

import com.evlelia.qmeiw.base.MyApplication;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

final class QzoneShareTask implements Runnable {
        final String title;
        final String summary;
        final String targetUrl;
        final ArrayList<String> imageList;
        final Activity activity;
        final IUiListener listener;

        QzoneShareTask(String title,String summary,String targetUrl,ArrayList<String> imgList , Activity ac , IUiListener listener) {
            this.title = title;
            this.summary= summary;
            this.targetUrl= targetUrl;
            this.imageList= imgList;
            this.activity= ac;
            this.listener = listener;
        }

        @Override
        public final void run() {
            Bundle params = new Bundle();
            params.putInt("req_type" , 1 );
            // Null strings become "null" through concatenation, while the image list is put in as
            // given, so a null list stays null.
            params.putString("title" , ""+title );
            params.putString("summary" , ""+summary );
            params.putString("targetUrl" , ""+targetUrl );
            params.putStringArrayList("imageUrl" , this.imageList );

            MyApplication.Companion.getMTencent().shareToQzone(this.activity , params,this.listener);
        }
    }
