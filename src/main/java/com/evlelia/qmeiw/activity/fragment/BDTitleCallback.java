/*
 * Handles the xUtils answer to BDFragment's title request: onSuccess logs the raw text, parses it
 * with Gson and hands the display index and entries to BDFragment.showTabs. A failure is only
 * logged, and cancel and finish do nothing, so no tabs appear when the request fails.
 */
package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.net.response.ZqArticleTitleTypeResponseEntity;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

public final class BDTitleCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final BDFragment fragment;

    BDTitleCallback(BDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(BDFragment.getLogTag(fragment), "获取榜单标题 result = " + result);

        Gson gson = new Gson();
        ZqArticleTitleTypeResponseEntity entity = gson.fromJson(result, ZqArticleTitleTypeResponseEntity.class);

        // Gson returns null for an empty answer, and datas may be absent, so both are checked
        // before any tabs are built.
        if (entity != null && entity.getDatas() != null) {
            BDFragment.showTabs(fragment, entity.getDisplayindex(), entity.getDatas());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.log(BDFragment.getLogTag(fragment), "获取文章标题失败 ex = " + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException reason) {

    }

    @Override
    public void onFinished() {

    }
}
