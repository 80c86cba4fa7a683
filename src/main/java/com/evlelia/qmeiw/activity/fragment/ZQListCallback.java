/*
 * Handles the answer to one article list request for ZQFragmentContent. onSuccess parses the body
 * with Gson, advances the page and cursor fields on an ok ret, and passes non-null datas to
 * handleArticleResult, while onError only logs. Each failure of a refresh request shows a toast
 * and schedules a task that calls showToastMessage again 1000 ms later; a load-more request only
 * logs. The requestFinished gate that ZQLoadMoreScrollListener closes before it requests is
 * reopened here.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.os.Handler;
import android.util.Log;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;

public final class ZQListCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final ZQFragmentContent fragment;
    /**
     * Passed to handleArticleResult; it also decides whether a failure shows the toast.
     */
    final boolean refresh;

    ZQListCallback(ZQFragmentContent fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.refresh = isRefresh;
    }

    @Override
    public void onFinished() {
        // The view is gone when the user left the page before the answer came. The gate is set to
        // true both here and at the end of onSuccess and onError.
        Log.i(ZQFragmentContent.getLogTag(this.fragment), "加载数据完成 -- ");
        if (this.fragment.getView() != null) {
            ((SpringView) this.fragment.getView().findViewById(R.id.zq_content_springview)).onFinishFreshAndLoad();
        }
        ZQFragmentContent.setRequestFinished(this.fragment, true);
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(ZQFragmentContent.getLogTag(this.fragment), "加载文章列表 result = " + result);
        Gson gson = new Gson();
        // An empty body makes Gson return null, which takes the outer else branch.
        ArticleListResponseEntity mJson = gson.fromJson(result, ArticleListResponseEntity.class);
        if (mJson != null) {
            if ("ok".equals(mJson.getRet())) {
                // The page grows on any ok ret before datas is checked, so an ok answer without
                // datas still moves page 3 to 4.
                ZQFragmentContent.setPage(this.fragment, ZQFragmentContent.getPage(this.fragment) + 1);
                String cursor;
                // Null cursor parts become "0": last_time null with start_id "57" gives beforeHour
                // "0" and startId "57". Without next, both keep their earlier values.
                if (mJson.getNext() != null) {
                    cursor = mJson.getNext().getLast_time();
                    ZQFragmentContent.setBeforeHour(this.fragment, cursor != null ? cursor : "0");
                    cursor = mJson.getNext().getStart_id();
                    ZQFragmentContent.setStartId(this.fragment, cursor != null ? cursor : "0");
                } else {
                    Log.i(ZQFragmentContent.getLogTag(this.fragment), "next == null ");
                }
                if (mJson.getDatas() != null) {
                    ZQFragmentContent.handleArticleResult(this.fragment, this.refresh, mJson);
                } else {
                    if (this.refresh) {
                        ZQFragmentContent.showToastMessage(this.fragment, false, "刷新太快了,休息一下吧");
                        new Handler().postDelayed(new ZQHideToastAfterNoDatasTask(this), 1000);
                    }
                    Log.i(ZQFragmentContent.getLogTag(this.fragment), "解析失败");
                }
            } else {
                if (this.refresh) {
                    ZQFragmentContent.showToastMessage(this.fragment, false, "刷新太快了,休息一下吧");
                    new Handler().postDelayed(new ZQHideToastAfterBadRetTask(this), 1000);
                }
                Log.i(ZQFragmentContent.getLogTag(this.fragment), "解析失败 ex = " + mJson.getReturn_msg());
            }
        } else {
            if (this.refresh) {
                ZQFragmentContent.showToastMessage(this.fragment, false, "刷新太快了,休息一下吧");
                new Handler().postDelayed(new ZQHideToastAfterNullResponseTask(this), 1000);
            }
            Log.i(ZQFragmentContent.getLogTag(this.fragment), "解析失败");
        }
        // Reopening the gate right after parsing lets the next idle scroll near the end start
        // another load.
        ZQFragmentContent.setRequestFinished(this.fragment, true);
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException _reason) {
    }

    @Override
    public void onError(Throwable ex, boolean _isOnCallback) {
        // Logs null as the message when ex is null.
        Log.i(ZQFragmentContent.getLogTag(this.fragment), "加载文章列表失败 ex = " + (ex != null ? ex.getMessage() : null));
        if (this.refresh) {
            ZQFragmentContent.showToastMessage(this.fragment, false, "刷新太快了,休息一下吧");
            new Handler().postDelayed(new ZQHideToastAfterErrorTask(this), 1000);
        }
        ZQFragmentContent.setRequestFinished(this.fragment, true);
    }
}
