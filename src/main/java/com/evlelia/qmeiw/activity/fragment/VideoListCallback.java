/*
 * Handles the answer to one video list request for VideoFragmentContent. onSuccess parses the body
 * with Gson, advances the page and cursor fields on an ok ret, and hands non-null datas to
 * applyArticleList, while onError only logs. In every failure branch a refresh request shows a
 * toast and schedules a task that calls showEngineToast again 1000 ms later; a load-more request
 * only logs. onSuccess, onError and onFinished each clear the fragment's loading flag.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.os.Handler;
import android.util.Log;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;

public final class VideoListCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final VideoFragmentContent fragment;
    /**
     * Set per request; it is passed to applyArticleList and decides whether a failure shows the
     * toast.
     */
    final boolean refresh;

    VideoListCallback(VideoFragmentContent fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(VideoFragmentContent.getLogTag(this.fragment), "获取视频列表 result = " + result);
        // Gson returns null for an empty body, which leads to the outer else branch.
        ArticleListResponseEntity entity = new Gson().fromJson(result, ArticleListResponseEntity.class);
        if (entity != null) {
            if ("ok".equals(entity.getRet())) {
                // The page advances on any ok ret, before datas is checked, so an ok answer
                // without datas still moves page 3 to 4.
                VideoFragmentContent.setPageNumber(this.fragment, VideoFragmentContent.getPageNumber(this.fragment) + 1);
                String cursor;
                // Missing cursor parts fall back to "0": last_time null with start_id "57" gives
                // beforeHour "0" and startId "57". Without next, both keep their earlier values.
                if (entity.getNext() != null) {
                    cursor = entity.getNext().getLast_time();
                    VideoFragmentContent.setBeforeHour(this.fragment, cursor == null ? "0" : cursor);
                    cursor = entity.getNext().getStart_id();
                    VideoFragmentContent.setStartId(this.fragment, cursor == null ? "0" : cursor);
                } else {
                    Log.i(VideoFragmentContent.getLogTag(this.fragment), "next == null ");
                }
                if (entity.getDatas() != null) {
                    VideoFragmentContent.applyArticleList(this.fragment, this.refresh, entity);
                } else {
                    if (this.refresh) {
                        VideoFragmentContent.showEngineToast(this.fragment, false, "刷新太快了,休息一下吧");
                        new Handler().postDelayed(new VideoHideToastAfterNoDatasTask(this), 1000);
                    }
                    Log.i(VideoFragmentContent.getLogTag(this.fragment), "解析失败");
                }
            } else {
                if (this.refresh) {
                    VideoFragmentContent.showEngineToast(this.fragment, false, "刷新太快了,休息一下吧");
                    new Handler().postDelayed(new VideoHideToastAfterBadRetTask(this), 1000);
                }
                Log.i(VideoFragmentContent.getLogTag(this.fragment), "解析失败 ex = " + entity.getReturn_msg());
            }
        } else {
            if (this.refresh) {
                VideoFragmentContent.showEngineToast(this.fragment, false, "刷新太快了,休息一下吧");
                new Handler().postDelayed(new VideoHideToastAfterNullResponseTask(this), 1000);
            }
            Log.i(VideoFragmentContent.getLogTag(this.fragment), "解析失败");
        }
        VideoFragmentContent.setLoading(this.fragment, false);
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException requestCancelReason) {
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("获取视频列表 失败 ex = ");
        String message;
        if (throwable != null) {
            message = throwable.getMessage();
        } else {
            message = null;
        }
        // A null throwable appends the text null.
        stringBuilder.append(message);
        LogUtils.log(VideoFragmentContent.getLogTag(this.fragment), stringBuilder.toString());
        if (this.refresh) {
            VideoFragmentContent.showEngineToast(this.fragment, false, "刷新太快了,休息一下吧");
            new Handler().postDelayed(new VideoHideToastAfterErrorTask(this), 1000);
        }
        VideoFragmentContent.setLoading(this.fragment, false);
    }

    @Override
    public void onFinished() {
        // The view is gone when the user left the page before the answer came.
        if (this.fragment.getView() != null) {
            ((SpringView) this.fragment.getView().findViewById(R.id.video_content_springview)).onFinishFreshAndLoad();
        }
        // onCancelled leaves the flag alone, so clearing it here also covers a request that
        // reaches neither onSuccess nor onError.
        VideoFragmentContent.setLoading(this.fragment, false);
    }
}
