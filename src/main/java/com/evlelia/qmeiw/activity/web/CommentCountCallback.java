/*
 * Handles the server reply that loads article details for WebDetailActivity. It stores the share
 * title and sets the collected state shown on the toolbar. Gson parses the body, and nothing
 * happens unless ret is "ok" and datas is present. It writes the same 1/0 comment type and the
 * same menu texts as CollectCallback, so both replies drive one shared toolbar state.
 */
package com.evlelia.qmeiw.activity.web;

import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.ArticalDetailCommentNumResponse;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class CommentCountCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final WebDetailActivity activity;

    @Override
    public void onSuccess(String result) {
        LogUtils.log(WebDetailActivity.getTag(activity), "获取文章评论 result = " + result);
        ArticalDetailCommentNumResponse mJson = new Gson().fromJson(result, ArticalDetailCommentNumResponse.class);
        if (mJson != null && Intrinsics.areEqual(mJson.getRet(), "ok") && mJson.getDatas() != null) {
            WebDetailActivity detailActivity = activity;
            ArticalDetailCommentNumResponse.DatasBean datas = mJson.getDatas();
            String shareTitle = datas.getSharetitle();
            // A missing share title is stored as an empty string, so this call never passes null
            // to the activity.
            WebDetailActivity.setShareText(detailActivity, shareTitle == null ? "" : shareTitle);
            datas = mJson.getDatas();
            TextView menuView;
            // Only the exact string "1" counts as collected; null, "0" or any other value falls to
            // the else branch and sets type 0 with the plain collect text.
            if (Intrinsics.areEqual(datas.getCollection(), "1")) {
                WebDetailActivity.setCommentType(activity, 1);
                menuView = activity.findViewById(R.id.tool_bar_normal_menu);
                if (menuView != null) {
                    menuView.setText("已收藏");
                }
            } else {
                WebDetailActivity.setCommentType(activity, 0);
                menuView = activity.findViewById(R.id.tool_bar_normal_menu);
                if (menuView != null) {
                    menuView.setText("收藏");
                }
            }
        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.log(WebDetailActivity.getTag(activity), "获取文章评论失败 ex = " + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {
    }

    @Override
    public void onFinished() {
    }

    CommentCountCallback(WebDetailActivity activity) {
        this.activity = activity;
    }
}
