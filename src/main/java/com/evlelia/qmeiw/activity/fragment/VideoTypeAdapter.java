/*
 * Feeds VideoFragment's type names into a MagicIndicator tab strip: getCount and getTitleView read
 * the same name list, each title gets a click listener that moves the ViewPager, and getIndicator
 * draws the selection line. A null list gives no tabs.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.content.Context;
import android.graphics.Color;

import com.evlelia.qmeiw.widget.ScaleTransitionPagerTitleView;

import java.util.List;

public final class VideoTypeAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final VideoFragment fragment;

    VideoTypeAdapter(VideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        // The title view is built with the fragment's context, not the context passed in.
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(VideoFragment.getFragmentContext(fragment));
        titleView.setNormalColor(Color.parseColor("#FDCECC"));
        titleView.setSelectedColor(Color.parseColor("#FFFFFF"));

        List<String> nameList = VideoFragment.getTypeNames(fragment);
        // index runs from 0 to getCount() - 1 over the same list, so get(index) stays in range
        // while the list is unchanged.
        titleView.setText(nameList != null ? nameList.get(index) : null);

        // The padding is in pixels: 25 on the left and right, and none above or below.
        titleView.setPadding(25, 0, 25, 0);

        titleView.setTextSize(18F);
        titleView.setOnClickListener(new VideoTabClickListener(this, index));

        return titleView;
    }

    @Override
    public int getCount() {
        List<String> nameList = VideoFragment.getTypeNames(fragment);
        return nameList != null ? nameList.size() : 0;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator linePagerIndicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        linePagerIndicator.setColors(Color.parseColor("#D95955"));
        linePagerIndicator.setLineHeight(5);
        // MODE_WRAP_CONTENT sizes the line to the title's content rather than the full tab width.
        linePagerIndicator.setMode(net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.MODE_WRAP_CONTENT);
        return linePagerIndicator;
    }
}
