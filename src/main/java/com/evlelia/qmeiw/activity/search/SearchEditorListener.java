/*
 * Handles the soft keyboard's search action on the search box. It stores the typed text as the
 * activity's query and clears the current results. Then either a new search starts or, without
 * network, an error shows with an empty state. Empty text only shows a toast and leaves the list
 * untouched.
 */
package com.evlelia.qmeiw.activity.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.NetworkUtils;

final class SearchEditorListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorListener(final SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 软键盘的搜索键
            // The query is stored before the emptiness check, so an empty entry also replaces the
            // saved text that later page loads reuse.
            SearchActivity.setSearchText(activity, SearchActivity.getSearchEditText(activity).getText().toString());
            if (!kotlin.jvm.internal.Intrinsics.areEqual(SearchActivity.getSearchText(activity), "")) {
                // Old results are removed before a new search is issued, so the first page
                // replaces them rather than being appended.
                SearchActivity.getArtListData(activity).clear();
                if (NetworkUtils.isNetworkAvailable()) {
                    SearchActivity.invokeSearch(activity, true, SearchActivity.getSearchText(activity));
                } else {
                    DeviceUtils.showNetworkError();
                    SearchActivity.showEmptyState(activity);
                    SearchActivity.getArtListData(activity).clear();
                    SearchActivity.getArtAdapter(activity).notifyDataSetChanged();
                }
            } else {
                DeviceUtils.showToast("搜索内容不能为空");
            }
        }
        // Returning false means the event is never consumed, so the widget's default action
        // handling still runs.
        return false;
    }
}
