/*
 * Moves VideoFragment to the page picked in the type popup. It closes the popup, then sets the
 * MagicIndicator and the ViewPager to the clicked position, so the popup rows must follow page
 * order.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.callback.RecyclerItemListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 类型弹窗里 {@link android.support.v7.widget.RecyclerView} 的 item 点击监听器
 */
public final class VideoTypeSelectListener implements RecyclerItemListener {
    final VideoFragment fragment;
    final PopupWindow window;

    VideoTypeSelectListener(VideoFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onRecyclerViewClick(View view, int position) {
        window.dismiss();

        MagicIndicator magicIndicator = fragment.getView().findViewById(R.id.video_magic_indicator);
        // The indicator is set directly: onPageSelected marks the tab, and onPageScrolled with
        // offset 0 places the line on it.
        magicIndicator.onPageSelected(position);
        magicIndicator.onPageScrolled(position, 0F, 0);

        ViewPager viewPager = fragment.getView().findViewById(R.id.video_view_pager);
        // Passing false jumps straight to the page without smooth scrolling.
        viewPager.setCurrentItem(position, false);
    }
}
