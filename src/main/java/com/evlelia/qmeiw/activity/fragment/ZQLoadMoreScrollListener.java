package com.evlelia.qmeiw.activity.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.share.utils.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts a next-page load when scrolling stops near the end of the list. isRequestFinished works as
 * a gate: true lets a load start. This listener closes it, and ZQListCallback opens it again when
 * the request ends.
 */
public final class ZQLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    ZQLoadMoreScrollListener(ZQFragmentContent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (ZQFragmentContent.isRequestFinished(this.fragment)) {
            Integer lastPosition = null;
            // Acts only when the scroll state is idle. Events while dragging or settling are
            // ignored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Integer lastVisiblePosition;
                RecyclerView.LayoutManager layoutManager = null;
                if (recyclerView != null) {
                    layoutManager = recyclerView.getLayoutManager();
                }
                // A layout manager that is not a LinearLayoutManager gives no last position, which
                // is then treated as 0.
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    layoutManager = null;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (linearLayoutManager != null) {
                    lastVisiblePosition = Integer.valueOf(linearLayoutManager.findLastVisibleItemPosition());
                } else {
                    lastVisiblePosition = null;
                }
                int size;
                List articleList = ZQFragmentContent.getArticleList(this.fragment);
                if (articleList != null) {
                    size = articleList.size();
                } else {
                    size = 0;
                }
                if (lastVisiblePosition != null) {
                    lastPosition = Integer.valueOf(lastVisiblePosition.intValue());
                }
                // Load the next page once the list is scrolled to within two items of its end
                if (Math.abs(size - (lastPosition != null ? lastPosition.intValue() : 0)) <= 2) {
                    // With 20 items, the last visible position 18 gives |20-18| = 2, so it loads,
                    // while 17 waits. An empty list reports -1, giving |0-(-1)| = 1, which also
                    // loads. The gate is closed before the request so that later idle events
                    // cannot start a duplicate load.
                    ZQFragmentContent.setRequestFinished(this.fragment, false);
                    Log.i(ZQFragmentContent.getLogTag(this.fragment), "自动加载更多...");
                    // Every automatic load also sends an analytics event with action "up" and the
                    // type id.
                    Map<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("action", "up");
                    linkedHashMap.put("art_type_id", String.valueOf(ZQFragmentContent.getTypeId(this.fragment)));
                    MobclickAgent.onEvent(MyApplication.Companion.getAppContext(), AppConfig.INSTANCE.getArticleActionEventId(), linkedHashMap);
                    ZQFragmentContent.requestArticles(this.fragment, false);
                    return;
                }
                return;
            }
            return;
        }
        Log.i(ZQFragmentContent.getLogTag(this.fragment), "正在加载呢...");
    }

    final ZQFragmentContent fragment;
}
