// Stand-in for MagicIndicator (not served): a row of tab views from an adapter plus an indicator, kept in step with a pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one title view per adapter position in a horizontal row (scrollable, or sharing the
 * width equally in adjust mode) with the adapter's indicator behind it. Page events select the
 * matching title (onSelected/onEnter, the others onDeselected/onLeave), fade titles while the
 * pager scrolls, move the indicator and scroll the row so the current title stays visible.
 * Tab clicks are left to the adapter's title views.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView mScrollView; // null in adjust mode
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;

    private boolean mAdjustMode;        // titles share the full width, no scrolling
    private boolean mEnablePivotScroll; // on selection, centre the selected title instead of just showing it

    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private final List<PositionData> mPositionDataList = new ArrayList<PositionData>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mTitleContainer != null) init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean is) {
        mAdjustMode = is;
    }

    public void setEnablePivotScroll(boolean is) {
        mEnablePivotScroll = is;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        if (mTitleContainer != null) init(); // already attached: rebuild now
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        Context context = getContext();

        FrameLayout row = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        row.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (mAdjustMode) {
            mScrollView = null;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setFillViewport(true);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        int total = count();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= total) mCurrentIndex = 0;
        settleSelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) return;
        preparePositionData();
        if (mIndicator != null) mIndicator.onPositionDataProvide(mPositionDataList);
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            if (mIndicator != null) mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
            settleSelection();
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0, n = count(); i < n; i++) {
            PositionData data = new PositionData();
            View v = mTitleContainer.getChildAt(i);
            if (v != null) {
                data.mLeft = v.getLeft();
                data.mTop = v.getTop();
                data.mRight = v.getRight();
                data.mBottom = v.getBottom();
                if (v instanceof IMeasurablePagerTitleView) {
                    IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                    data.mContentLeft = m.getContentLeft();
                    data.mContentTop = m.getContentTop();
                    data.mContentRight = m.getContentRight();
                    data.mContentBottom = m.getContentBottom();
                } else {
                    data.mContentLeft = data.mLeft;
                    data.mContentTop = data.mTop;
                    data.mContentRight = data.mRight;
                    data.mContentBottom = data.mBottom;
                }
            }
            mPositionDataList.add(data);
        }
    }

    private IPagerTitleView title(int index) {
        if (mTitleContainer == null) return null;
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    /** Current title fully selected and entered, every other one deselected and left. */
    private void settleSelection() {
        int total = count();
        for (int i = 0; i < total; i++) {
            IPagerTitleView t = title(i);
            if (t == null || i == mCurrentIndex) continue;
            t.onDeselected(i, total);
            t.onLeave(i, total, 1f, false);
        }
        IPagerTitleView current = title(mCurrentIndex);
        if (current != null) {
            current.onEnter(mCurrentIndex, total, 1f, false);
            current.onSelected(mCurrentIndex, total);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) return;
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int total = count();
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE || total == 0) {
            settleSelection();
            return;
        }
        // Title `position` is (1 - offset) entered, title `position + 1` is offset entered.
        boolean towardNext = mCurrentIndex <= position;
        for (int i = 0; i < total; i++) {
            IPagerTitleView t = title(i);
            if (t == null) continue;
            if (i == position) {
                if (towardNext) t.onLeave(i, total, positionOffset, true);
                else t.onEnter(i, total, 1f - positionOffset, false);
            } else if (i == position + 1) {
                if (towardNext) t.onEnter(i, total, positionOffset, true);
                else t.onLeave(i, total, 1f - positionOffset, false);
            } else {
                t.onLeave(i, total, 1f, towardNext);
            }
        }
        // Keep the point between the two titles in the middle of the row.
        if (mScrollView != null && mPositionDataList.size() > 0) {
            int last = mPositionDataList.size() - 1;
            PositionData current = mPositionDataList.get(Math.min(last, position));
            PositionData next = mPositionDataList.get(Math.min(last, position + 1));
            float from = current.horizontalCenter() - mScrollView.getWidth() * 0.5f;
            float to = next.horizontalCenter() - mScrollView.getWidth() * 0.5f;
            mScrollView.scrollTo((int) (from + (to - from) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) return;
        int total = count();
        int previous = mCurrentIndex;
        mCurrentIndex = position;
        if (mIndicator != null) mIndicator.onPageSelected(position);
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            settleSelection();
        } else {
            IPagerTitleView old = title(previous);
            if (old != null && previous != position) old.onDeselected(previous, total);
            IPagerTitleView now = title(position);
            if (now != null) now.onSelected(position, total);
        }
        scrollToShow(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_IDLE) settleSelection();
    }

    private void scrollToShow(int index) {
        if (mScrollView == null || index < 0 || index >= mPositionDataList.size()) return;
        PositionData data = mPositionDataList.get(index);
        int width = mScrollView.getWidth();
        if (mEnablePivotScroll) {
            mScrollView.smoothScrollTo(data.horizontalCenter() - width / 2, 0);
        } else if (mScrollView.getScrollX() > data.mLeft) {
            mScrollView.smoothScrollTo(data.mLeft, 0);
        } else if (mScrollView.getScrollX() + width < data.mRight) {
            mScrollView.smoothScrollTo(data.mRight - width, 0);
        }
    }
}
