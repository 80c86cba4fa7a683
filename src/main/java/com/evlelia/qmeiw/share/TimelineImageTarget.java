/*
 * Saves the bitmap loaded for a TimelineImageShareTask as shareImg.jpg under FileUtils.shareDir
 * and builds a URI for it. It then sends ACTION_SEND directly to the ShareToTimeLineUI activity of
 * com.tencent.mm, with the task's shareDescription under the "Kdescription" extra. A failed load
 * shows a toast, and a failed save or start is only printed.
 */
package com.evlelia.qmeiw.share;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.QMWFileProvider;
import com.evlelia.share.utils.FileUtils;
import com.evlelia.share.utils.DeviceUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class TimelineImageTarget extends SimpleTarget<Bitmap> {
   final TimelineImageShareTask task;

   @Override
   public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
      // A null bitmap is ignored with no message.
      if (bitmap != null) {
         try {
            String filePath = FileUtils.shareDir + "shareImg.jpg";
            Log.i("TAG", "filePath = " + filePath);

            // 保存图片到本地
            File file = new File(filePath);
            // Overwrites the same path the chooser and direct targets use, so whichever share
            // writes last wins.
            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,bos);
            bos.flush();
            bos.close();

            // 获得文件的Uri
            Uri imageUri;
            // API 24 (N) and later get a provider URI; older versions get a file URI.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
               imageUri = QMWFileProvider.getUriForFile(MyApplication.Companion.getAppContext(),
                       "com.evlelia.qmeiw.fileprovider", file);
            } else {
               imageUri = Uri.fromFile(file);
            }

            // setFlags replaces all flags, and the read grant lets WeChat open the content URI.
            Intent intent = new Intent();

            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A null shareDescription is stored as a null extra value.
            intent.putExtra("Kdescription", task.shareDescription);

            intent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // If the target activity is absent, the thrown exception falls into the catch and is
            // printed.
            task.activity.startActivity(intent);
         }
         catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void onLoadFailed(Drawable errorDrawable) {
      super.onLoadFailed(errorDrawable);
      DeviceUtils.showToast("获取分享图片失败...");
   }

   TimelineImageTarget(TimelineImageShareTask task) {
      this.task = task;
   }
}
