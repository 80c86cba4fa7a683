/*
 * Loads the next batch of a VideoFragmentContent list when scrolling stops near the end. On each
 * idle state it checks the page's loading flag, item count and last visible row. If the end is
 * close, it sets the flag, records an analytics event and calls requestArticleList(false). Nothing
 * here clears the flag, so the page must reset it before another load can start.
 */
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
 * 自动加载更多滚动事件监听
 */
public final class VideoLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final VideoFragmentContent content;

    VideoLoadMoreScrollListener(VideoFragmentContent content) {
        super();
        this.content = content;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 静止了

            // While a load is in flight, every idle state only logs, so one request is made per
            // approach to the end.
            if (!VideoFragmentContent.isLoading(content)) {
                RecyclerView.LayoutManager manager = recyclerView != null ? recyclerView.getLayoutManager() : null;
                LinearLayoutManager layoutManager = manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
                Integer lastVisibleItem = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : null;

                List<?> dataList = VideoFragmentContent.getArticleItems(content);
                // A missing list counts as 0 items, and a layout manager that is not linear counts
                // as position 0.
                int size = dataList != null ? dataList.size() : 0;
                int curPosition = lastVisibleItem != null ? lastVisibleItem : 0;

                // Being within two rows of the end triggers a load: 20 items with the last visible
                // row at 18 loads. At position 0, only a list of 2 or fewer items triggers,
                // including an empty one.
                if (Math.abs(size - curPosition) <= 2) {
                    Log.i(VideoFragmentContent.getLogTag(content), "自动加载更多...");
                    VideoFragmentContent.setLoading(content, true);

                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("action", "up");
                    param.put("art_type_id", String.valueOf(VideoFragmentContent.getTypeId(content)));
                    // The event carries action "up" and the page's type id as text.
                    MobclickAgent.onEvent(MyApplication.Companion.getAppContext(), AppConfig.instance.getLoadMoreEventId(), param);

                    // 自动加载更多数据
                    content.requestArticleList(false);
                }
            } else {
                Log.i(VideoFragmentContent.getLogTag(content), "正在加载呢...");
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
