/*
 * Forwards text entered in the comment dialog to WebDetailActivity, tagged with the target id
 * captured when the listener was built. The level and content are logged and passed on unchanged.
 */
package com.evlelia.qmeiw.activity.web;

import com.evlelia.share.utils.LogUtils;
import com.evlelia.qmeiw.widget.CommentDialog;

final class CommentSendListener implements CommentDialog.SendListener {
    final WebDetailActivity activity;
    final String commentTargetId;

    @Override
    public final void sendComment(int level, String content) {
        LogUtils.log(WebDetailActivity.getTag(activity), "添加" + level + " 级评论，内容为: " + content);
        WebDetailActivity.addCommentFromBridge(activity, level, content, commentTargetId);
    }

    CommentSendListener(WebDetailActivity activity, String commentTargetId) {
        this.activity = activity;
        this.commentTargetId = commentTargetId;
    }
}
