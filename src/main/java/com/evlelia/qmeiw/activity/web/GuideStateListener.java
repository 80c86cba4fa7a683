package com.evlelia.qmeiw.activity.web;

import android.util.Log;

public final class GuideStateListener implements com.app.hubert.guide.listener.OnGuideChangedListener {
    final WebDetailActivity activity;

    @Override
    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
        Log.i(WebDetailActivity.getTag(activity), "onRemoved: 隐藏啦 引导层");
    }

    @Override
    public void onShowed(com.app.hubert.guide.core.Controller controller) {
        Log.i(WebDetailActivity.getTag(activity), "onShowed: 显示啦 引导层");
        // The controller passed to onShowed is stored on the activity. onRemoved only logs and
        // clears nothing.
        WebDetailActivity.setGuideHelper(activity, controller);
    }

    GuideStateListener(WebDetailActivity activity) {
        this.activity = activity;
    }
}
