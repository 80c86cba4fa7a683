/*
 * Runnable that, when run, starts a Glide bitmap load of imageUrl tied to the activity and hands
 * the result to a ChooserImageTarget that holds this task.
 */
package com.evlelia.qmeiw.share;

import android.app.Activity;

import com.bumptech.glide.Glide;

final class ChooserImageShareTask implements Runnable {
   final Activity activity;
   final String imageUrl;

   @Override
   public void run() {
      Glide.with(activity).asBitmap().load(imageUrl).into(new ChooserImageTarget(this));
   }

   ChooserImageShareTask(Activity activity, String imageUrl) {
      this.activity = activity;
      this.imageUrl = imageUrl;
   }
}
