/*
 * Parses a page of first-level comments with Gson and, when the reply is "ok" and carries a list,
 * hands the items to CommentActivity.addComments. Every other outcome, including a transport error
 * in onError, moves the activity's page counter back through its getPage/setPage accessors before
 * stopping the SpringView indicator. The activity is reached only through its static accessors, so
 * this callback keeps no state of its own beyond that reference. Cancellation and completion do
 * nothing.
 */
package com.evlelia.qmeiw.activity.comment;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.ArticalCommentOneResponse;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Handles the reply to a first-level comment page request; every path ends with
 * onFinishFreshAndLoad() on the comment SpringView.
 */
public final class CommentOneLoadCallback implements org.xutils.common.Callback.CommonCallback<String> {

    /**
     * Activity whose tag, page counter and comment list this callback reads and changes; set once
     * in the constructor.
     */
    final CommentActivity activity;

    CommentOneLoadCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(CommentActivity.getTag(activity), "获取1级评论 result = " + result);
        // A null parse result skips to the last else branch, which logs "mJson == null" and rolls
        // the page back.
        ArticalCommentOneResponse mJson = new Gson().fromJson(result, ArticalCommentOneResponse.class);

        if (mJson != null) {
            // Only the exact string "ok" counts as success; a null or any other ret value takes
            // the failure branch, which shows return_msg in a toast.
            if ("ok".equals(mJson.getRet())) {
                // 请求成功
                if (mJson.getDatas() != null && mJson.getDatas().getCommentOnesArr() != null) {
                    // On success the new items are appended and the method returns here, so the
                    // onFinishFreshAndLoad() call at the end runs only on failure paths.
                    CommentActivity.addComments(activity, mJson.getDatas().getCommentOnesArr());
                    activity.<SpringView>findViewById(R.id.comment_springview).onFinishFreshAndLoad();
                    return;
                } else {
                    // 加载更多时没有加载出来折叠page
                    LogUtils.log(CommentActivity.getTag(activity), "datas == null");
                    // An "ok" reply without data still rolls the page back: the counter drops by
                    // one but never below 1, so page 3 becomes 2 while page 1 or 0 becomes 1.
                    if (CommentActivity.getPage(activity) > 1) {
                        CommentActivity.setPage(activity, CommentActivity.getPage(activity) - 1);
                    } else
                        CommentActivity.setPage(activity,1);
                }
            } else {
                // 请求失败
                DeviceUtils.showToast("获取评论列表失败 ex = " + mJson.getReturn_msg());
                // Same rollback as the empty-data case, done after the toast so the message
                // reflects the failed request.
                if (CommentActivity.getPage(activity) > 1) {
                    CommentActivity.setPage(activity, CommentActivity.getPage(activity) - 1);
                } else
                    CommentActivity.setPage(activity,1);
            }
        } else {
            LogUtils.log(CommentActivity.getTag(activity), "mJson == null");
            if (CommentActivity.getPage(activity) > 1) {
                CommentActivity.setPage(activity, CommentActivity.getPage(activity) - 1);
            } else
                CommentActivity.setPage(activity,1);
        }
        activity.<SpringView>findViewById(R.id.comment_springview).onFinishFreshAndLoad();
    }

    /**
     * Transport failure: the null check on ex keeps the log call from throwing, then the page is
     * rolled back and the indicator stopped exactly as on the failure paths of onSuccess.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.log(CommentActivity.getTag(activity), "获取1级评论失败 ex = " + (ex == null ? null : ex.getMessage()));
        if (CommentActivity.getPage(activity) > 1) {
            CommentActivity.setPage(activity, CommentActivity.getPage(activity) - 1);
        } else
            CommentActivity.setPage(activity,1);
        activity.<SpringView>findViewById(R.id.comment_springview).onFinishFreshAndLoad();
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException requestCancelReason) {

    }

    @Override
    public void onFinished() {

    }
}
