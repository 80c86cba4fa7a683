package com.evlelia.qmeiw.activity.web;

import android.util.Log;

public final class GuideStateListener implements com.app.hubert.guide.b.b_2 {
    final WebDetailActivity activity;

    @Override
    public void i(com.app.hubert.guide.a.b_2 controller) {
        Log.i(WebDetailActivity.getTag(activity), "onRemoved: 隐藏啦 引导层");
    }

    @Override
    public void h(com.app.hubert.guide.a.b_2 controller) {
        Log.i(WebDetailActivity.getTag(activity), "onShowed: 显示啦 引导层");
        // The controller passed to h is stored on the activity. i only logs and clears nothing.
        WebDetailActivity.setGuideHelper(activity, controller);
    }

    GuideStateListener(WebDetailActivity activity) {
        this.activity = activity;
    }
}
