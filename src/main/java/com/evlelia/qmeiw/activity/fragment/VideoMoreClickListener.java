/*
 * Shows VideoFragment's type popup from the more button. Each click is counted, and when the
 * fragment has a context the arrow image is flipped and the popup opens.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.AppConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * {@link net.lucode.hackware.magicindicator.MagicIndicator} 更多点击事件监听器
 */
final class VideoMoreClickListener implements View.OnClickListener {

    final VideoFragment fragment;

    VideoMoreClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    // 类型切换点击
    @Override
    public final void onClick(View view) {
        // The click is counted before the context check, so clicks that open nothing are still
        // recorded.
        MobclickAgent.onEvent(MyApplication.Companion.getAppContext(), AppConfig.instance.getMoreClickEventId());

        if (VideoFragment.getFragmentContext(fragment) != null) {
            ImageView moreImage = fragment.getView().findViewById(R.id.video_more_type_image);
            // Turns the arrow from 0 to -180 degrees about the X axis over 200 ms;
            // VideoPopupDismissListener turns it back.
            ObjectAnimator an1 = ObjectAnimator.ofFloat(moreImage, "rotationX", 0.0F, -180.0F);
            an1.setDuration(200);
            AnimatorSet set = new AnimatorSet();
            set.play(an1);
            set.start();

            VideoFragment.invokeShowTypePopup(fragment);
        }
    }
}
