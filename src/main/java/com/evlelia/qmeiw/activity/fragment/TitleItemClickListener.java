/*
 * Moves the home view pager to the page of the tapped title, using the index fixed when
 * HomeTitleAdapter created the title view.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evlelia.qmeiw.R;

final class TitleItemClickListener implements View.OnClickListener {
    final HomeTitleAdapter adapter;
    final int index;

    TitleItemClickListener(HomeTitleAdapter homeTitleAdapter, int i) {
        this.adapter = homeTitleAdapter;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        ViewPager viewPager = this.adapter.fragment.getView().findViewById(R.id.zq_viewpager);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewPager, "zq_viewpager");
        // The one-argument setCurrentItem keeps the pager's default scrolling, whereas
        // ChannelItemClickListener passes false to jump.
        viewPager.setCurrentItem(this.index);
    }
}
