/*
 * Runs when the home category popup closes. It turns the zq_channel_more view about its X axis
 * from 180 degrees back to 0 over 200 ms, leaving it unrotated.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.PopupWindow;

import com.evlelia.qmeiw.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeFragment fragment;

    PopupDismissListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onDismiss() {
        // The start angle is fixed at 180, whatever rotation the view has when the popup closes.
        ObjectAnimator an1 = ObjectAnimator.ofFloat(this.fragment.getView().findViewById(R.id.zq_channel_more), "rotationX", new float[]{180.0f, 0.0f});
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(an1, "an1");
        an1.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(an1);
        animatorSet.start();
    }
}
