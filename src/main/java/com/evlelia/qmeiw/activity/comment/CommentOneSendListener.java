/*
 * Connects CommentDialog's send action to CommentActivity: each sendComment call logs the level
 * and text, then passes both unchanged to CommentActivity.addComment.
 */
package com.evlelia.qmeiw.activity.comment;

import com.evlelia.share.utils.LogUtils;
import com.evlelia.qmeiw.widget.CommentDialog;

final class CommentOneSendListener implements CommentDialog.SendListener {

    final CommentActivity activity;

    CommentOneSendListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void sendComment(int level, String msgContent) {
        LogUtils.log(CommentActivity.getTag(activity), "添加" + level + " 级评论，内容为: " + msgContent);
        CommentActivity.addComment(activity, level,msgContent);
    }
}
