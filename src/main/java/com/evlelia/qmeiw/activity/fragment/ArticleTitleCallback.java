/*
 * Receives the article-title request result as a JSON string, parses it with Gson into a
 * ZqArticleTitleTypeResponseEntity and passes its display index and data list to the owning
 * HomeFragment to build the tabs. Cancellation and completion are ignored, and errors are only
 * logged with the exception message.
 */
package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.net.response.ZqArticleTitleTypeResponseEntity;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

public final class ArticleTitleCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final HomeFragment fragment;

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {
    }

    @Override
    public void onFinished() {
    }

    ArticleTitleCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(HomeFragment.getTagName(this.fragment),
                new StringBuilder().append("获取文章标题 result = ").append(result)
                        .toString());
        ZqArticleTitleTypeResponseEntity zqArticleTitleTypeResponseEntity = new Gson()
                .fromJson(result, ZqArticleTitleTypeResponseEntity.class);
        // Tabs are built only when parsing yields an entity with a non-null data list; otherwise
        // the response is logged and nothing else happens.
        if (zqArticleTitleTypeResponseEntity != null
                && zqArticleTitleTypeResponseEntity.getDatas() != null) {
            HomeFragment.accessSetupTabs(this.fragment,
                    zqArticleTitleTypeResponseEntity.getDisplayindex(),
                    zqArticleTitleTypeResponseEntity.getDatas());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        String tagName = HomeFragment.getTagName(this.fragment);
        StringBuilder append = new StringBuilder().append("获取文章标题失败 ex = ");
        // A null exception logs the text "null" rather than throwing.
        String message = ex != null ? ex.getMessage() : null;
        LogUtils.log(tagName, append.append(message).toString());
    }
}
