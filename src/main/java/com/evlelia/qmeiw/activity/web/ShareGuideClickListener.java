package com.evlelia.qmeiw.activity.web;

import android.view.View;

/**
 * A click opens the share dialog. Nothing here collects.
 */
final class CollectClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    @Override
    public final void onClick(View view) {
        WebDetailActivity.showShareDialog(activity);
    }

    CollectClickListener(WebDetailActivity activity) {
        this.activity = activity;
    }
}
