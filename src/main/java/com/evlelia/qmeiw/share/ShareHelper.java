/*
 * Singleton entry point for sharing text and images. Text shares start an ACTION_SEND intent at
 * once, either aimed at the com.tencent.mm ShareImgUI activity or through the system chooser.
 * Image shares post a task to the main looper. That task loads the image with Glide, and the
 * matching target shares it from its callback. The fields instance and INSTANCE both point to the
 * one object created in the static block.
 */
package com.evlelia.qmeiw.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evlelia.share.utils.DeviceUtils;

public final class ShareHelper {
   public static final ShareHelper instance;
   public static final ShareHelper INSTANCE;

   public final void shareTextDirect(Activity activity, String shareText) {
      try {
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("text/plain");
         intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
         intent.setAction("android.intent.action.SEND");
         // String.valueOf turns a null shareText into the text "null".
         intent.putExtra("android.intent.extra.TEXT", String.valueOf(shareText));
         activity.startActivity(intent);
      }
      catch (Exception e) {
         // Any failure ends here with a toast, including the com.tencent.mm app not being
         // installed.
         e.printStackTrace();
         DeviceUtils.showToast("找不到微信，请先下载");
      }
   }

   public final void shareTextChooser(Activity activity, String shareText) {
      try{
         Intent intent = new Intent(Intent.ACTION_SEND);
         intent.setType("text/plain");
         intent.putExtra(Intent.EXTRA_TEXT, shareText);
         // Unlike shareTextDirect, a failure here is only printed, with no toast.
         activity.startActivity(Intent.createChooser(intent, "分享"));
      }catch (Exception e){
         e.printStackTrace();
      }
   }

   public final void shareImageChooser(Activity activity, String imageUrl) {
      try {
         // Posting to the main looper runs the Glide load on the main thread whichever thread
         // calls this. The catch only sees failures in posting, not in the later load or share.
         Handler handler = new Handler(Looper.getMainLooper());
         handler.post(new ChooserImageShareTask(activity, imageUrl));
      }
      catch (Exception e) {
         e.printStackTrace();
         DeviceUtils.showToast("获取分享资源失败...msg:[" + e.getMessage() + "]");
      }
   }

   public final void shareImageDirect(Activity activity, String imageUrl) {
      try {
         Handler handler = new Handler(Looper.getMainLooper());
         // Same pattern as shareImageChooser, except the posted task sends to the fixed ShareImgUI
         // activity.
         handler.post(new DirectImageShareTask(activity, imageUrl));
      }
      catch (Exception e) {
         e.printStackTrace();
         DeviceUtils.showToast("获取分享资源失败...msg:[" + e.getMessage() + "]");
      }
   }

   public final void shareImageToTimeline(Activity activity, String imageUrl, String shareContent) {
      try {
         Handler handler = new Handler(Looper.getMainLooper());
         // The shareContent is carried through the task into the target's intent extra.
         handler.post(new TimelineImageShareTask(activity, imageUrl, shareContent));
      }
      catch (Exception e) {
         e.printStackTrace();
         DeviceUtils.showToast("获取分享资源失败...msg:[" + e.getMessage() + "]");
      }
   }

   /**
    * Private, so the object made in the static block is the only instance.
    */
   private ShareHelper() {
   }

   static {
      ShareHelper helper = new ShareHelper();
      instance = helper;
      INSTANCE = helper;
   }
}
