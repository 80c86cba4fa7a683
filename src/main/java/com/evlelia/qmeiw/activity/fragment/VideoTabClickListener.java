/*
 * Tab click handler made by VideoTypeAdapter for each title. It moves the fragment's ViewPager to
 * the tab's fixed index with the default smooth scroll.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evlelia.qmeiw.R;

final class VideoTabClickListener implements View.OnClickListener {

    final VideoTypeAdapter adapter;
    final int index;

    VideoTabClickListener(VideoTypeAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ViewPager viewPager = adapter.fragment.getView().findViewById(R.id.video_view_pager);
        viewPager.setCurrentItem(index);
    }
}
