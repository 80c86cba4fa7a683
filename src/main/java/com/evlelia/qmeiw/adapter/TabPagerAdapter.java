package com.evlelia.qmeiw.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evlelia.qmeiw.activity.fragment.BDFragmentContent;
import com.evlelia.qmeiw.activity.fragment.VideoFragmentContent;
import com.evlelia.qmeiw.activity.fragment.ZQFragmentContent;
import com.evlelia.qmeiw.net.response.ZqArticleTitleTypeResponseEntity;
import com.evlelia.share.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * tabType picks the page source: 0 uses the supplied fragments, 1 video pages, 2 BD pages, and any
 * other value ZQ pages.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<ZqArticleTitleTypeResponseEntity.DatasBean> list;
    private int tabType = 0;

    /**
     * A null list becomes empty, so getCount and getPageTitle never see null.
     */
    public TabPagerAdapter(FragmentManager fm, List<ZqArticleTitleTypeResponseEntity.DatasBean> list,
                           int type, List<Fragment> fragments) {
        super(fm);
        tabType = type;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        this.fragments = fragments;
    }

    /**
     * Leaves fragments null, so this constructor only suits a tabType other than 0.
     */
    public TabPagerAdapter(FragmentManager fm, List<ZqArticleTitleTypeResponseEntity.DatasBean> list,
                           int type) {
        super(fm);
        tabType = type;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position.
     */
    @Override
    public Fragment getItem(int position) {
        if (tabType == 0) {
            return fragments.get(position);
        } else if (tabType == 1) {
            // String concatenation turns a null id or name into "null".
            return VideoFragmentContent.Companion.newInstance("" + list.get(position).getArt_typeid(), "" + list.get(position).getArt_typename());
        } else if (tabType == 2) {
            return BDFragmentContent.Companion.newInstance("" + list.get(position).getArt_typeid(), "" + list.get(position).getArt_typename());
        } else {
            return ZQFragmentContent.Companion.newInstance("" + list.get(position).getArt_typeid(), "" + list.get(position).getArt_typename());
        }
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return list.get(position).getArt_typename();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (tabType == 0)
            LogUtils.log("TabAdapter", "destroyItem -- " + fragments.get(position));
    }
}
