package com.evlelia.qmeiw.activity.fragment;

import android.app.Activity;
import android.util.Log;

import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.share.utils.UIHelper;

/**
 * Watches the guide overlay on the mine page. h only logs; i logs and then opens the "fxst" page.
 */
public final class GuideStateListener implements com.app.hubert.guide.b.b_2 {
    final MineFragment fragment;

    GuideStateListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void h(com.app.hubert.guide.a.b_2 controller) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(controller, "controller");
        Log.i(MineFragment.getTag(this.fragment), "onShowed: 显示啦 引导层");
    }

    @Override
    public void i(com.app.hubert.guide.a.b_2 controller) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(controller, "controller");
        Log.i(MineFragment.getTag(this.fragment), "onRemoved: 隐藏啦 引导层");
        // The page opens only while a host activity is still attached; otherwise removal only
        // logs.
        if (MineFragment.getMainActivity(this.fragment) != null) {
            UIHelper uiHelper = UIHelper.Companion.getInstance();
            MainActivity mainActivity = MineFragment.getMainActivity(this.fragment);
            if (mainActivity == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            uiHelper.openPageByType((Activity) mainActivity, "fxst");
        }
    }
}
