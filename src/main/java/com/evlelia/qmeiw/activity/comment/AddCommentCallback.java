/*
 * Receives the answer to the comment-adding POST from CommentActivity. The raw response is logged
 * with the level, and for level 1 the JSON string is handed to CommentActivity.insertTopComment.
 * Errors are only logged; cancel and finish do nothing.
 */
package com.evlelia.qmeiw.activity.comment;

import com.evlelia.share.utils.LogUtils;

/**
 * Logs the outcome of adding a comment on CommentActivity. Only a level 1 add updates the screen,
 * through insertTopComment.
 */
public final class AddCommentCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final CommentActivity activity;

    final int level;

    AddCommentCallback(CommentActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(CommentActivity.getTag(activity), "添加 " + level + " 级评论 result = " + result);

        if (level == 1) {
            CommentActivity.insertTopComment(activity, result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A null throwable logs the text "null" instead of throwing.
        LogUtils.log(CommentActivity.getTag(activity), "添加 " + level + " 级评论失败 ex = " + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {

    }

    @Override
    public void onFinished() {

    }
}
