/*
 * Receives the string result of an xUtils request that adds a comment and hands it to the owning
 * WebDetailActivity. Level 1 results refresh the comment list, and level 2 results refresh the
 * replies under parentId. Failures are only logged, and cancellation and completion do nothing.
 */
package com.evlelia.qmeiw.activity.web;

import com.evlelia.share.utils.LogUtils;

public final class CommentCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final WebDetailActivity activity;

    final String parentId;

    final int level;

    CommentCallback(WebDetailActivity activity, int level, String parentId) {
        this.activity = activity;
        this.level = level;
        this.parentId = parentId;
    }

    @Override
    public void onSuccess(String result) {

        LogUtils.info(activity.getTag(), "添加 " + level + " 级评论 result = " + result);
        // Any level other than 1 or 2 is logged but otherwise ignored.
        switch (level) {
            case 1:
                activity.showCommentList(result);
                break;
            case 2:
                activity.showReplyList(result, parentId);
                break;
        }

    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException reason) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.info(activity.getTag(), "添加 " + level + " 级评论失败 ex = " + (ex != null ? ex.getMessage() : null));
    }


    @Override
    public void onFinished() {

    }
}
