/*
 * When a popup closes, turns the given image around its X axis from 180 to 0 degrees over 200 ms,
 * the counterpart of the 0 to -180 turn in BDTitleClickListener.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;
import android.widget.PopupWindow;

final class IndicatorArrowDismissListener implements PopupWindow.OnDismissListener {
    final ImageView indicatorIcon;

    IndicatorArrowDismissListener(ImageView imageView) {
        this.indicatorIcon = imageView;
    }

    @Override
    public final void onDismiss() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.indicatorIcon, "rotationX", new float[]{180.0f, 0.0f});
        animator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.start();
    }
}
