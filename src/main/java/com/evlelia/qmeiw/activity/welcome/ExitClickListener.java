/*
 * Handles the exit button of the welcome tips dialog by closing the dialog if it is showing and
 * then ending the process.
 */
package com.evlelia.qmeiw.activity.welcome;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final WelcomeActivity welcomeActivity;

    @Override
    public final void onClick(View view) {
        if (WelcomeActivity.getTipsDialog(welcomeActivity) != null) {
            AlertDialog dialog = WelcomeActivity.getTipsDialog(welcomeActivity);

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // System.exit(0) terminates the whole process, not just this activity.
        System.exit(0);
    }

    ExitClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
}
