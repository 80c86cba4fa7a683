/*
 * Handles the response to the ranking-list request. A successful body is logged and parsed with
 * Gson, and passed to BDFragmentContent.showTopList only when the parse gives an entity whose ret
 * is "ok" and whose datas are present. Other bodies are dropped without notice, errors only log
 * their message, and cancellation and completion do nothing.
 */
package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.net.response.ArticleListResponseEntity;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

/**
 * Shows the ranking list BDFragmentContent asked for; failures are only logged.
 */
final class BDContentListCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final BDFragmentContent fragment;

    BDContentListCallback(BDFragmentContent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(BDFragmentContent.getLogTag(fragment), "获取榜单列表 result = " + result);
        // A body that does not match ArticleListResponseEntity makes Gson throw here instead of
        // returning.
        ArticleListResponseEntity entity = new Gson().fromJson(result, ArticleListResponseEntity.class);
        if (entity != null && "ok".equals(entity.getRet()) && entity.getDatas() != null) {
            BDFragmentContent.showTopList(fragment, entity);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.log(BDFragmentContent.getLogTag(fragment), "获取榜单列表失败 ex = " + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
