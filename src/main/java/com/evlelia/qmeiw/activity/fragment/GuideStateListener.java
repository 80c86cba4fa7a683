/*
 * Reacts to the guide layer on the mine screen and logs under MineFragment's tag. Once the layer
 * is removed, it asks UIHelper to show the new-user reward dialog with the code "fxst" on the
 * fragment's MainActivity.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.util.Log;

import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.share.utils.UIHelper;

/**
 * Watches the guide overlay on the mine page. onShowed only logs; onRemoved logs and then opens
 * the "fxst" page.
 */
public final class GuideStateListener implements com.app.hubert.guide.listener.OnGuideChangedListener {
    final MineFragment fragment;

    GuideStateListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onShowed(com.app.hubert.guide.core.Controller controller) {
        // Both callbacks throw on a null controller before doing anything.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(controller, "controller");
        Log.i(MineFragment.getTag(this.fragment), "onShowed: 显示啦 引导层");
    }

    @Override
    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(controller, "controller");
        Log.i(MineFragment.getTag(this.fragment), "onRemoved: 隐藏啦 引导层");
        // With no MainActivity attached, the removal is only logged.
        if (MineFragment.getMainActivity(this.fragment) != null) {
            UIHelper uiHelper = UIHelper.Companion.getInstance();
            MainActivity mainActivity = MineFragment.getMainActivity(this.fragment);
            // The activity is read a second time, and a null result here throws
            // NullPointerException.
            if (mainActivity == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            uiHelper.startNewUserRewardDialog(mainActivity, "fxst");
        }
    }
}
