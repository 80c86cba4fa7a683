package com.evlelia.qmeiw.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Started on the main thread. It loads imageUrl as a Bitmap through Glide, tied to the activity's
 * lifecycle, and hands it to DirectImageTarget.
 */
final class DirectImageShareTask implements Runnable {
   final Activity activity;
   final String imageUrl;

   @Override
   public void run() {
      RequestManager requestManager = Glide.with(activity);
      RequestBuilder<Bitmap> bitmapRequest = requestManager.asBitmap();
      RequestBuilder<Bitmap> requestBuilder = bitmapRequest.load(imageUrl);
      DirectImageTarget simpleTarget = new DirectImageTarget(this);
      requestBuilder.into(simpleTarget);
   }

   DirectImageShareTask(Activity activity, String imageUrl) {
      this.activity = activity;
      this.imageUrl = imageUrl;
   }
}
