/*
 * Every callback of this ViewPager page-change listener has an empty body, so registering it has
 * no effect on paging.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.support.v4.view.ViewPager;

public final class PageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    PageChangeListenerAdapter() {
    }
}
