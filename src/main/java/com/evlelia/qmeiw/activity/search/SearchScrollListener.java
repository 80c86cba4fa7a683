/*
 * Loads the next page of search results when the results list stops scrolling close to its end. It
 * compares the last visible position with the number of loaded articles. If they are close, it
 * asks SearchActivity.invokeSearch for a follow-up page, using the stored query with isNewSearch
 * false. Without network it shows an error and clears the list instead.
 */
package com.evlelia.qmeiw.activity.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.NetworkUtils;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {

    final SearchActivity activity;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Integer lastVisibleItemPosition = null;
            RecyclerView.LayoutManager manager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            LinearLayoutManager layoutManager = manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
            if (layoutManager != null) {
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            }
            // Within two of the end triggers a load. For example, with 20 items, last visible 18
            // gives |20 - 18| = 2, so it loads, while 17 gives 3 and does not. A missing or
            // non-linear layout manager counts as position 0, so only lists of up to 2 items
            // trigger.
            if (Math.abs(SearchActivity.getArtListData(activity).size() - (lastVisibleItemPosition != null ? lastVisibleItemPosition : 0)) <= 2) {
                Log.i(SearchActivity.getTag(activity), "自动加载更多...");
                if (NetworkUtils.isNetworkAvailable()) {
                    // Uses the query saved by the editor listener, not the current contents of the
                    // search box.
                    SearchActivity.invokeSearch(activity, false, SearchActivity.getSearchText(activity));
                } else {
                    DeviceUtils.showNetworkError();
                    SearchActivity.showEmptyState(activity);
                    // Without network the already loaded results are discarded as well, not just
                    // the next page.
                    SearchActivity.getArtListData(activity).clear();
                    SearchActivity.getArtAdapter(activity).notifyDataSetChanged();
                }
            }
        }
    }

    SearchScrollListener(SearchActivity searchActivity) {
        super();
        this.activity = searchActivity;
    }
}
