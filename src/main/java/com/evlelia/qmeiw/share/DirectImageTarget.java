/*
 * Like the chooser target, saves the loaded bitmap as shareImg.jpg under FileUtils.shareDir and
 * builds a URI for it. Instead of a chooser, it sends ACTION_SEND straight to the ShareImgUI
 * activity of the com.tencent.mm package. If that activity cannot be started, the exception is
 * caught and only printed.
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

public final class DirectImageTarget extends SimpleTarget<Bitmap> {
   final DirectImageShareTask task;

   /**
    * 成功获取到图片的回调
    */
   @Override
   public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
      // A null bitmap is ignored with no message.
      if (bitmap != null) {
         try {
            String filePath = FileUtils.shareDir + "shareImg.jpg";
            Log.i("TAG", "filePath = " + filePath);

            // 保存图片到本地
            File file = new File(filePath);
            // FileOutputStream replaces any existing file at this path, which the other image
            // targets also write.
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

            // 发起打开微信相关的Intent
            Intent intent = new Intent();
            intent.setType("image/*");
            // With an explicit component only this activity is targeted; if the package is not
            // installed, startActivity throws ActivityNotFoundException, which the catch below
            // handles.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            intent.setAction("android.intent.action.SEND");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Started from the task's activity, so no FLAG_ACTIVITY_NEW_TASK is needed.
            task.activity.startActivity(intent);
         }
         catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * 获取图片失败的回调
    */
   @Override
   public void onLoadFailed(Drawable errorDrawable) {
      super.onLoadFailed(errorDrawable);
      DeviceUtils.showToast("获取分享图片失败...");
   }

   DirectImageTarget(DirectImageShareTask task) {
      this.task = task;
   }
}
