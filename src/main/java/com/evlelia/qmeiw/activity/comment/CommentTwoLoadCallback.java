/*
 * Parses a page of second-level replies with Gson for CommentTwoActivity and, when the reply is
 * "ok" and carries a list, hands it to CommentTwoActivity.addComments. Every other outcome,
 * including onError, steps the activity's page counter back by one with a floor of 1. Unlike the
 * first-level loader, these failures show no toast and only onError logs.
 */
package com.evlelia.qmeiw.activity.comment;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.ArticalCommentTwoResponse;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;

public final class CommentTwoLoadCallback implements org.xutils.common.Callback.CommonCallback<String> {

    /**
     * Activity whose page counter and reply list these callbacks read and change through its
     * static accessors.
     */
    final CommentTwoActivity activity;

    CommentTwoLoadCallback(CommentTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(CommentTwoActivity.getTag(activity), "获取2级评论 result = " + result);
        // A null parse result falls to the last else branch, which rolls the page back without
        // logging.
        ArticalCommentTwoResponse mJson = new Gson().fromJson(result, ArticalCommentTwoResponse.class);

        if (mJson != null) {
            // Only an exact "ok" counts as success; a null or any other ret value takes the silent
            // rollback branch.
            if ("ok".equals(mJson.getRet())) {
                // 请求成功
                if (mJson.getDatas() != null && mJson.getDatas().getCommentTwosArr() != null) {
                    // On success the replies are added and the method returns, so the
                    // onFinishFreshAndLoad() at the end runs only on failure paths.
                    CommentTwoActivity.addComments(activity, mJson.getDatas().getCommentTwosArr());

                    activity.<SpringView>findViewById(R.id.comment_two_springview).onFinishFreshAndLoad();
                    return;
                } else {
                    // 加载更多时没有加载出来折叠page
                    if (CommentTwoActivity.getPage(activity) > 1) {
                        // An "ok" reply without data still rolls back: page 2 becomes 1, while
                        // page 1 or 0 becomes 1.
                        CommentTwoActivity.setPage(activity, CommentTwoActivity.getPage(activity) - 1);
                    } else
                        CommentTwoActivity.setPage(activity, 1);
                }
            } else {
                // 请求失败
                if (CommentTwoActivity.getPage(activity) > 1) {
                    CommentTwoActivity.setPage(activity, CommentTwoActivity.getPage(activity) - 1);
                } else
                    CommentTwoActivity.setPage(activity, 1);
            }
        } else {
            if (CommentTwoActivity.getPage(activity) > 1) {
                CommentTwoActivity.setPage(activity, CommentTwoActivity.getPage(activity) - 1);
            } else
                CommentTwoActivity.setPage(activity, 1);
        }
        activity.<SpringView>findViewById(R.id.comment_two_springview).onFinishFreshAndLoad();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.log(CommentTwoActivity.getTag(activity), "获取2级评论失败 ex = " + (ex == null ? null : ex.getMessage()));
        // The null check on ex keeps the log call from throwing; the rollback is the same as in
        // onSuccess.
        if (CommentTwoActivity.getPage(activity) > 1) {
            CommentTwoActivity.setPage(activity, CommentTwoActivity.getPage(activity) - 1);
        } else
            CommentTwoActivity.setPage(activity, 1);

        activity.<SpringView>findViewById(R.id.comment_two_springview).onFinishFreshAndLoad();
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException requestCancelReason) {

    }

    @Override
    public void onFinished() {
        // onFinished also calls onFinishFreshAndLoad() on the same view, whichever outcome
        // callback ran.
        activity.<SpringView>findViewById(R.id.comment_two_springview).onFinishFreshAndLoad();
    }
}
