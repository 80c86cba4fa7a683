package com.app.hubert.guide.core;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.highlight.GuideBuilder;
import com.app.hubert.guide.listener.OnGuideChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one guide: its label (the key its show count is kept under), the pages shown one
 * after the other, how many times it may be shown, and who is told when it shows and goes.
 */
public class Builder {
    Activity activity;
    Fragment fragment;
    String label;
    OnGuideChangedListener onGuideChangedListener;
    List<GuideBuilder> guidePages = new ArrayList<>();
    int showCounts = 1;
    boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Builder addGuidePage(GuideBuilder page) {
        guidePages.add(page);
        return this;
    }

    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    /**
     * True shows the guide whatever its count.
     */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
