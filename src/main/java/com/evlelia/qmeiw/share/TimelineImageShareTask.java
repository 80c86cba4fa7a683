/*
 * Runnable that, when run, loads imageUrl as a bitmap with Glide tied to the activity and delivers
 * it to a TimelineImageTarget. That target reads the activity and shareDescription back from this
 * task.
 */
package com.evlelia.qmeiw.share;

import android.app.Activity;

import com.bumptech.glide.Glide;

final class TimelineImageShareTask implements Runnable {
   final Activity activity;
   final String imageUrl;
   final String shareDescription;

   @Override
   public void run() {
      Glide.with(activity).asBitmap().load(imageUrl).into(new TimelineImageTarget(this));
   }

   TimelineImageShareTask(Activity activity, String imageUrl, String shareDescription) {
      this.activity = activity;
      this.imageUrl = imageUrl;
      this.shareDescription = shareDescription;
   }
}
