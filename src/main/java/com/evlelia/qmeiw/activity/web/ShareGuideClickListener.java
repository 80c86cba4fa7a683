package com.evlelia.qmeiw.activity.web;

import android.view.View;

/**
 * A click on the article share guide opens the share dialog.
 */
final class ShareGuideClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    @Override
    public final void onClick(View view) {
        WebDetailActivity.showShareDialog(activity);
    }

    ShareGuideClickListener(WebDetailActivity activity) {
        this.activity = activity;
    }
}
