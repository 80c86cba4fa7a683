/*
 * Handles the "more channels" arrow on the home screen: it records an analytics event, flips the
 * tapped view around its X axis and opens the category popup.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.AppConfig;
import com.umeng.analytics.MobclickAgent;

final class HomeArrowClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeArrowClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // The event is sent even when the fragment has no host context and nothing else happens.
        MobclickAgent.onEvent(MyApplication.Companion.getAppContext(),
                AppConfig.Companion.getChannelMoreEventId());
        if (HomeFragment.getHostContext(this.fragment) != null) {
            // Rotates from 0 to -180 degrees over 200 ms; PopupDismissListener runs a 180-to-0
            // turn on zq_channel_more when the popup closes.
            ObjectAnimator an1 = ObjectAnimator.ofFloat(view, "rotationX",
                    new float[]{0.0f, -180.0f});
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(an1, "an1");
            an1.setDuration(200);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(an1);
            animatorSet.start();
            HomeFragment.accessShowCategoryPopup(this.fragment);
        }
    }
}
