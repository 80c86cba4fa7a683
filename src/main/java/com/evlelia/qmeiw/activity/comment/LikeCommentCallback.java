/*
 * Handles the server's answer when a level-one comment on CommentActivity is liked, found by its
 * list position. The JSON is decoded into ArticelCollectResponseEntity, and a null result does
 * nothing. When ret is "ok" and return_msg is empty, the comment at that position is marked liked
 * and its count is raised by one in place, then only that row is redrawn. A non-empty message is
 * shown as a toast, a ret other than "ok" toasts a failure text with the message, and transport
 * errors are only logged.
 */
package com.evlelia.qmeiw.activity.comment;

import com.evlelia.qmeiw.net.response.ArticalCommentOneResponse;
import com.evlelia.qmeiw.net.response.ArticelCollectResponseEntity;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

import java.util.List;

public final class LikeCommentCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final CommentActivity activity;

    final int position;

    LikeCommentCallback(CommentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(CommentActivity.getTag(activity), "点赞评论 result = " + result);

        ArticelCollectResponseEntity bean = new Gson().fromJson(result, ArticelCollectResponseEntity.class);
        if (bean != null) {
            if ("ok".equals(bean.getRet())) {
                if ("".equals(bean.getReturn_msg())) {
                    List<?> comments = CommentActivity.getComments(activity);
                    // The size check skips positions past the end, so a list of 3 ignores position
                    // 3.
                    if (comments != null && comments.size() > position) {

                        ArticalCommentOneResponse.DatasBean.CommentOnesArrBean comment =
                                (ArticalCommentOneResponse.DatasBean.CommentOnesArrBean) comments.get(position);
                        if (comment != null) {
                            comment.setIsCommentUp(1);
                        }
                        // A count of 4 becomes 5; for a null entry the value 1 is computed but not
                        // stored.
                        int allUp = comment != null ? comment.getAllup() : 0;
                        allUp += 1;
                        if (comment != null) {
                            comment.setAllup(allUp);
                        }
                        CommentActivity.getAdapter(activity).notifyItemChanged(position);
                    }
                } else {
                    DeviceUtils.showToast(bean.getReturn_msg());
                }
            } else {
                DeviceUtils.showToast("点赞失败 ex=" + bean.getReturn_msg());
            }
        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.log(CommentActivity.getTag(activity), "点赞失败 ex = " + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {

    }

    @Override
    public void onFinished() {

    }
}
