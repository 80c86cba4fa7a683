/*
 * Fetches search hot words, parses the JSON reply with Gson into SearchHotResponseEntity and
 * passes its datas to SearchActivity.addHotWords. Only a reply whose ret equals "ok" and that
 * carries both datas and a hotword list reaches the activity; any other reply or a request error
 * is just logged.
 */
package com.evlelia.qmeiw.activity.search;

import com.evlelia.qmeiw.net.response.SearchHotResponseEntity;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

public final class HotWordCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final SearchActivity activity;

    @Override
    public void onSuccess(String result) {
        LogUtils.log(SearchActivity.getTag(activity), new StringBuilder().append("获取搜索热词 result = ").append(result).toString());
        // Gson returns null for null or empty input, which the next check handles; malformed JSON
        // throws JsonSyntaxException, which is not caught here.
        SearchHotResponseEntity entity = new Gson().fromJson(result, SearchHotResponseEntity.class);
        // areEqual is null-safe, so a missing ret counts as not ok and the reply is dropped
        // without any log.
        if (entity != null && kotlin.jvm.internal.Intrinsics.areEqual(entity.getRet(), "ok")) {
            if (entity.getDatas() != null && entity.getDatas().getHotword() != null) {
                SearchActivity.addHotWords(activity, entity.getDatas());
            } else {
                LogUtils.log(SearchActivity.getTag(activity), new StringBuilder().append("null ---  ").toString());
            }
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        LogUtils.log(SearchActivity.getTag(activity), new StringBuilder().append("获取搜索热词失败 ex = ").append(throwable != null ? throwable.getMessage() : null).toString());
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelInfo) {
    }

    @Override
    public void onFinished() {}

    HotWordCallback(final SearchActivity searchActivity) {
        super();
        this.activity = searchActivity;
    }
}
