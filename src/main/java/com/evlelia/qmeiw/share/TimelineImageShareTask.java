package com.evlelia.qmeiw.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Started on the main thread. It loads imageUrl as a Bitmap through Glide, tied to the activity's
 * lifecycle, and hands it with shareDescription to TimelineImageTarget.
 */
final class TimelineImageShareTask implements Runnable {
   final Activity activity;
   final String imageUrl;
   final String shareDescription;

   @Override
   public void run() {
      RequestManager requestManager = Glide.with(activity);
      RequestBuilder<Bitmap> bitmapRequest = requestManager.asBitmap();
      RequestBuilder<Bitmap> requestBuilder = bitmapRequest.load(imageUrl);
      TimelineImageTarget simpleTarget = new TimelineImageTarget(this);
      requestBuilder.into(simpleTarget);
   }

   TimelineImageShareTask(Activity activity, String imageUrl, String shareDescription) {
      this.activity = activity;
      this.imageUrl = imageUrl;
      this.shareDescription = shareDescription;
   }
}
