/*
 * Gives the home screen's MagicIndicator navigator one title view per entry in HomeFragment's
 * title list, plus a single line indicator. Each title view carries a TitleItemClickListener for
 * its index, so tapping a title moves the view pager to that page. Colours, padding and text size
 * are fixed in code.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.content.Context;
import android.graphics.Color;

import com.evlelia.qmeiw.widget.ScaleTransitionPagerTitleView;

public final class HomeTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final HomeFragment fragment;

    HomeTitleAdapter(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public int getCount() {
        // The count is read from the live title list. That list must still hold this many entries
        // when getTitleView is called for each index.
        return HomeFragment.getTitles(this.fragment).size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // The line is sized to the content width of its title (MODE_WRAP_CONTENT) and given a line
        // height of 5.
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#D95955"));
        indicator.setLineHeight(5);
        indicator.setMode(net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.MODE_WRAP_CONTENT);
        return indicator;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int i) {
        // Built on the fragment's host context, not on the context argument passed in.
        ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(
                HomeFragment.getHostContext(this.fragment));
        scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#575757"));
        // The selected colour is the same value as the indicator colour set in getIndicator.
        scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#D95955"));
        scaleTransitionPagerTitleView.setText(HomeFragment.getTitles(this.fragment).get(i));
        // Horizontal padding of 25 on each side and none above or below keeps neighbouring titles
        // apart; the text size is 18.
        scaleTransitionPagerTitleView.setPadding(25, 0, 25, 0);
        scaleTransitionPagerTitleView.setTextSize(18.0f);
        // The index is captured for each view, so each title keeps its own page position.
        scaleTransitionPagerTitleView.setOnClickListener(new TitleItemClickListener(this, i));
        return scaleTransitionPagerTitleView;
    }
}
