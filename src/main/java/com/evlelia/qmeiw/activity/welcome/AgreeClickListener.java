/*
 * Handles the agree button of the welcome tips dialog. It closes the dialog if it is showing,
 * records the agreement in shared preferences and moves on to the permission screen.
 */
package com.evlelia.qmeiw.activity.welcome;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;
import com.evlelia.share.utils.UIHelper;

final class AgreeClickListener implements View.OnClickListener {
    final WelcomeActivity welcomeActivity;

    @Override
    public final void onClick(View view) {
        if (WelcomeActivity.getTipsDialog(welcomeActivity) != null) {
            AlertDialog dialog = WelcomeActivity.getTipsDialog(welcomeActivity);

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // The agreement is saved as "1" under the tips-agreed key before the permission screen is
        // started.
        SpUtils.putSpString(MyApplication.Companion.getAppContext(), AppConfig.Companion.getTipsAgreedKey(), "1");
        UIHelper.Companion.getInstance().startPermissionActivity(welcomeActivity);
    }

    AgreeClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
}
