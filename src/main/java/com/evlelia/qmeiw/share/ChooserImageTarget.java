/*
 * Receives the bitmap Glide loads for a ChooserImageShareTask, writes it as a JPEG to a fixed file
 * under FileUtils.shareDir, and opens the system share chooser with a URI for that file. The task
 * field supplies the activity that starts the chooser. A failed load only shows a toast, and a
 * failed write or start is printed and not reported to the user.
 */
package com.evlelia.qmeiw.share;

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

public final class ChooserImageTarget extends SimpleTarget<Bitmap> {
   final ChooserImageShareTask task;

   @Override
   public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
      // A null bitmap produces no share and no message.
      if (bitmap != null) {
         try {
            // Every share reuses this one file name, so a later share overwrites the image from an
            // earlier one.
            String filePath = FileUtils.shareDir + "shareImg.jpg";
            Log.i("TAG", "filePath = " + filePath);

            // 保存图片到本地
            File file = new File(filePath);
            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,bos);
            bos.flush();
            bos.close();

            // 获得文件的Uri
            Uri imageUri;
            // From API 24 (N) on, the URI comes from QMWFileProvider with the app context and this
            // authority string; older versions use a plain file URI.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
               imageUri = QMWFileProvider.getUriForFile(MyApplication.Companion.getAppContext(),
                       "com.evlelia.qmeiw.fileprovider", file);
            } else {
               imageUri = Uri.fromFile(file);
            }

            // 发起分享的Intent
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);

            task.activity.startActivity(Intent.createChooser(intent, "分享"));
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

   ChooserImageTarget(ChooserImageShareTask task) {
      this.task = task;
   }
}
