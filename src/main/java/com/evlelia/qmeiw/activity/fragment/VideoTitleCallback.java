/*
 * Handles the xUtils answer to VideoFragment's type request: onSuccess logs the text, parses it
 * with Gson and gives the display index and entries to VideoFragment.applyArticleTypes. A failure
 * is only logged.
 */
package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.net.response.ZqArticleTitleTypeResponseEntity;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

public final class VideoTitleCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final VideoFragment fragment;

    VideoTitleCallback(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(VideoFragment.getLogTag(fragment), "获取视频标题 result = " + result);

        Gson gson = new Gson();
        ZqArticleTitleTypeResponseEntity entity = gson.fromJson(result, ZqArticleTitleTypeResponseEntity.class);

        // Gson yields null for an empty answer, and datas may be missing; in either case no types
        // are applied.
        if (entity != null && entity.getDatas() != null) {
            VideoFragment.applyArticleTypes(fragment, entity.getDisplayindex(), entity.getDatas());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.log(VideoFragment.getLogTag(fragment), "获取视频标题失败 ex = " + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException reason) {
        // do nothing...
    }

    @Override
    public void onFinished() {
        // do nothing..
    }
}
