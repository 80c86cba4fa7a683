/*
 * Supplies MagicIndicator's common navigator with one title view for each entry in the fragment's
 * title list, plus a single line indicator under the selected title. Each title view gets a
 * BDTitleClickListener that holds this adapter and the title's position, and the listener reaches
 * the fragment through the fragment field. Only the first title shows the extra arrow image, and
 * the click listener animates that image.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.content.Context;
import android.graphics.Color;

import com.evlelia.qmeiw.widget.BDMagicIndicatorPageTitleView;

public final class BDTitleAdapter
        extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    BDTitleAdapter(BDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return BDFragment.getTitles(this.fragment).size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
        BDMagicIndicatorPageTitleView titleView = new BDMagicIndicatorPageTitleView(BDFragment.getContext(this.fragment));
        titleView.setTitleViewText(BDFragment.getTitles(this.fragment).get(position));
        // The selected colour matches the line colour set in getIndicator.
        titleView.setTitleNormalColor(Color.parseColor("#575757"));
        titleView.setTitleSelectColor(Color.parseColor("#D95955"));
        titleView.setTextViewFontSize(16.0f);
        titleView.setPadding(25, 0, 25, 0);
        titleView.setOnClickListener(new BDTitleClickListener(titleView, this, position));
        // Only position 0 shows the more image, and BDTitleClickListener treats that same position
        // as the one that opens the child menu.
        titleView.isNeedShowMoreImage(position == 0);
        return titleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator linePagerIndicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        linePagerIndicator.setColors(Color.parseColor("#D95955"));
        linePagerIndicator.setLineHeight(5.0f);
        // MODE_MATCH_EDGE makes the line as wide as the whole title view, padding included.
        linePagerIndicator.setMode(net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.MODE_MATCH_EDGE);
        return linePagerIndicator;
    }

    final BDFragment fragment;
}
