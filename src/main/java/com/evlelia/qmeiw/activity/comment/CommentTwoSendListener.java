/*
 * Connects CommentDialog's send action to CommentTwoActivity: each sendComment call logs the level
 * and text, then passes both unchanged to CommentTwoActivity.postComment.
 */
package com.evlelia.qmeiw.activity.comment;

import com.evlelia.share.utils.LogUtils;
import com.evlelia.qmeiw.widget.CommentDialog;

final class CommentTwoSendListener implements CommentDialog.SendListener {

    final CommentTwoActivity activity;

    CommentTwoSendListener(CommentTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void sendComment(int level, String msgContent) {
        LogUtils.log(CommentTwoActivity.getTag(activity), "添加" + level + " 级评论，内容为: " + msgContent);
        CommentTwoActivity.postComment(activity,level,msgContent);
    }
}
