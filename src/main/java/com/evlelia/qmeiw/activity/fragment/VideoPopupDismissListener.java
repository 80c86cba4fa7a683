/*
 * When VideoFragment's type popup closes, turns the more-arrow image back to rest with the same
 * 200 ms rotation that VideoMoreClickListener used to flip it.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evlelia.qmeiw.R;

/**
 * 类型选择弹窗关闭时监听器
 */
final class VideoPopupDismissListener implements PopupWindow.OnDismissListener {

    final VideoFragment fragment;

    VideoPopupDismissListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        ImageView moreImage = fragment.getView().findViewById(R.id.video_more_type_image);
        // The rotation starts from 180 rather than -180; about the X axis both show the arrow
        // flipped, so there is no jump at the start.
        ObjectAnimator an1 = ObjectAnimator.ofFloat(moreImage, "rotationX", 180F, 0F);
        an1.setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.play(an1);
        set.start();
    }
}
