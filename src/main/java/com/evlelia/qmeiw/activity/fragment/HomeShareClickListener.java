/*
 * Handles the home share button: it records the share analytics event and opens the URL given at
 * construction in the fragment's MainActivity through UIHelper.openUrl.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.view.View;

import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.UIHelper;
import com.umeng.analytics.MobclickAgent;

final class HomeShareClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * Set once in the constructor; a null value becomes the text "null" when it is appended below.
     */
    final String shareUrl;

    HomeShareClickListener(HomeFragment fragment, String shareUrl) {
        this.fragment = fragment;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(MyApplication.Companion.getAppContext(), AppConfig.Companion.getShareEventId());
        if (HomeFragment.getMainActivity(this.fragment) != null) {
            UIHelper uiHelper = UIHelper.Companion.getInstance();
            MainActivity mainActivity = HomeFragment.getMainActivity(this.fragment);
            if (mainActivity == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            // Appending to a StringBuilder turns the stored URL into a new String before it is
            // opened.
            uiHelper.openUrl(mainActivity,
                    new StringBuilder().append(this.shareUrl).toString());
        }
    }
}
