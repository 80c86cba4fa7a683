/*
 * Handles taps on a navigator title. A tap on position 0 selects the first page, turns the title's
 * arrow image and opens the child menu through BDFragment.showChildMenu. A tap on any other title
 * only moves the ViewPager to that position. The fragment's view must exist when the tap arrives.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.widget.BDMagicIndicatorPageTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

final class BDTitleClickListener implements View.OnClickListener {
    final BDMagicIndicatorPageTitleView titleView;
    final BDTitleAdapter adapter;
    final int position;

    BDTitleClickListener(BDMagicIndicatorPageTitleView titleView, BDTitleAdapter adapter, int position) {
        this.titleView = titleView;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.position == 0) {
            ((ViewPager) this.adapter.fragment.getView().findViewById(R.id.bd_viewpager)).setCurrentItem(0);
            MagicIndicator magicIndicator = this.adapter.fragment.getView().findViewById(R.id.bd_magic_indicator);
            // Calling the indicator directly marks title 0 even when no page-change event reaches
            // it, as happens when the pager already sat on page 0.
            magicIndicator.onPageSelected(0);
            // Turns the arrow from 0 to -180 degrees around X over 200 ms, and
            // IndicatorArrowDismissListener makes the opposite turn.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.titleView.getmTitleMoreImageView(), "rotationX", new float[]{0.0f, -180.0f});
            animator.setDuration(200);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator);
            animatorSet.start();
            BDFragment.showChildMenu(this.adapter.fragment, this.titleView.getmTitleMoreImageView(), this.titleView.getmTitleView());
            return;
        }
        ViewPager viewPager = this.adapter.fragment.getView().findViewById(R.id.bd_viewpager);
        viewPager.setCurrentItem(this.position);
    }
}
