/*
 * Handles the home search button: it records the search analytics event, then opens the search
 * screen from the fragment's MainActivity through UIHelper.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.view.View;

import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.UIHelper;
import com.umeng.analytics.MobclickAgent;

final class HomeSearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSearchClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // The event is recorded before the activity check, so it counts taps even when no screen
        // opens.
        MobclickAgent.onEvent(MyApplication.Companion.getAppContext(), AppConfig.Companion.getSearchEventId());
        if (HomeFragment.getMainActivity(this.fragment) != null) {
            UIHelper uiHelper = UIHelper.Companion.getInstance();
            MainActivity mainActivity = HomeFragment.getMainActivity(this.fragment);
            // Second read of the activity; a null result here throws NullPointerException.
            if (mainActivity == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            uiHelper.startSearch(mainActivity);
        }
    }
}
