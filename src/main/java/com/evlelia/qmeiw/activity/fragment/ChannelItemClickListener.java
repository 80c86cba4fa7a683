/*
 * Handles a tap on a channel in the category popup: it closes the popup, then moves both the magic
 * indicator and the view pager to the tapped position.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.callback.RecyclerItemListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ChannelItemClickListener implements RecyclerItemListener {
    final HomeFragment fragment;
    final PopupWindow popupWindow;

    ChannelItemClickListener(HomeFragment homeFragment, PopupWindow popupWindow) {
        this.fragment = homeFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onRecyclerViewClick(View view, int i) {
        this.popupWindow.dismiss();
        MagicIndicator magicIndicator = this.fragment.getView().findViewById(
                R.id.zq_magic_indicator);
        // Calling onPageSelected and then onPageScrolled with a zero offset snaps the indicator
        // straight to position i, as though a scroll had just landed there.
        magicIndicator.onPageSelected(i);
        magicIndicator = this.fragment.getView().findViewById(
                R.id.zq_magic_indicator);
        magicIndicator.onPageScrolled(i, 0.0f, 0);
        ViewPager viewPager = this.fragment.getView().findViewById(
                R.id.zq_viewpager);
        // Passing false turns off the page animation, so the pager jumps to match the indicator.
        viewPager.setCurrentItem(i, false);
    }
}
