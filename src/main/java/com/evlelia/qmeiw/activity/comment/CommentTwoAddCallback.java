/*
 * Receives the server reply to a comment-add request made from CommentTwoActivity. The level fixed
 * at construction decides whether the raw reply string goes on to the activity. Errors are only
 * logged with the exception message, and cancellation and completion do nothing.
 */
package com.evlelia.qmeiw.activity.comment;

import com.evlelia.share.utils.LogUtils;

public final class CommentTwoAddCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final CommentTwoActivity activity;
    /**
     * Level of the comment that was sent; used in both log lines and as the switch in onSuccess.
     */
    final int level;

    CommentTwoAddCallback(CommentTwoActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(CommentTwoActivity.getTag(activity), "添加 " + level + " 级评论 result = " + result);
        // Only level-2 results are passed to handleAddedComment. Other levels are only logged.
        if (level == 2) {
            CommentTwoActivity.handleAddedComment(activity, result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.log(CommentTwoActivity.getTag(activity), "添加 " + level + " 级评论失败 ex = " + (ex == null ? null : ex.getMessage()));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException requestCancelReason) {

    }

    @Override
    public void onFinished() {

    }
}
