package com.evlelia.qmeiw.activity.fragment;

import android.support.v4.view.ViewPager;

/**
 * Every callback is a no-op, so registering this listener changes nothing.
 */
public final class PageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    PageChangeListenerAdapter() {
    }
}
