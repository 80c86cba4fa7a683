/*
 * Handles a search page reply. On a Gson-parsed reply with ret "ok", it advances the page counter,
 * records the next start id and passes the articles to SearchActivity.applyArticles along with
 * isNewSearch. A non-ok reply shows its return message as a toast. After any reply or error, the
 * SpringView refresh or load animation is stopped. The loading progress bar is hidden only when
 * this callback served a new search.
 */
package com.evlelia.qmeiw.activity.search;

import android.view.View;
import android.widget.ProgressBar;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;

public final class SearchResultCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final SearchActivity activity;

    /** true for a new search, false when loading the next page */
    final boolean isNewSearch;

    SearchResultCallback(SearchActivity activity, boolean isNewSearch) {
        super();
        this.activity = activity;
        this.isNewSearch = isNewSearch;
    }

    @Override
    public void onSuccess(String json) {
        LogUtils.log(SearchActivity.getTag(this.activity), new StringBuilder().append("搜索结果 result = ").append(json).toString());
        ArticleListResponseEntity result = new Gson().fromJson(json, ArticleListResponseEntity.class);
        if (result != null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(result.getRet(), "ok")) {
                // The page count only grows on an ok reply, so a failed request retries the same
                // page next time.
                SearchActivity.setPage(this.activity, SearchActivity.getPage(this.activity) + 1);
                if (result.getNext() != null) {
                    String startId;
                    ArticleListResponseEntity.NextBean nextBean = result.getNext();
                    // Falls back to "0" when the next block exists but has no start_id; if next is
                    // absent, the previous start id is kept.
                    SearchActivity.setStartId(this.activity, (nextBean == null || (startId = nextBean.getStart_id()) == null) ? "0" : startId);
                }
                SearchActivity.applyArticles(this.activity, this.isNewSearch, result.getDatas());
            } else {
                DeviceUtils.showToast("搜索失败 ex = " + result.getReturn_msg());
            }
        }
        // Runs even when parsing gave null or ret was not ok, so the pull-to-refresh indicator
        // never stays active.
        SpringView lv = this.activity.findViewById(R.id.sv_search_result_refreash);
        lv.onFinishFreshAndLoad();
        // Page loads from scrolling leave the progress bar unchanged; only a new search hides it.
        if (this.isNewSearch) {
            ProgressBar progressBar = this.activity.findViewById(R.id.search_loading_progress_bar);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        LogUtils.log(SearchActivity.getTag(this.activity), "搜索结果失败 ex = " + (throwable != null ? throwable.getMessage() : null));
        // Unlike a non-ok reply, a transport error is both logged and shown as a toast; no paging
        // state changes.
        DeviceUtils.showToast("搜索结果失败 ex = " + (throwable != null ? throwable.getMessage() : null));
        SpringView lv = this.activity.findViewById(R.id.sv_search_result_refreash);
        lv.onFinishFreshAndLoad();
        if (this.isNewSearch) {
            ProgressBar progressBar = this.activity.findViewById(R.id.search_loading_progress_bar);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelInfo) {
    }

    @Override
    public void onFinished() {
    }
}
