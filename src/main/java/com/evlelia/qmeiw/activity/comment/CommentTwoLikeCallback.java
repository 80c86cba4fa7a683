/*
 * Applies the reply to a like request on CommentTwoActivity's screen. The reply is parsed as
 * ArticelCollectResponseEntity; when ret is "ok" and return_msg is empty, type "1" marks the
 * first-level comment as liked directly in its views. Type "2" updates the reply bean at position
 * in the activity's list and asks the adapter to redraw that row. Any other reply is shown as a
 * toast, and transport errors are only logged.
 */
package com.evlelia.qmeiw.activity.comment;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.ArticalCommentOneResponse;
import com.evlelia.qmeiw.net.response.ArticalCommentTwoResponse;
import com.evlelia.qmeiw.net.response.ArticelCollectResponseEntity;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

import java.util.List;

public final class CommentTwoLikeCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final CommentTwoActivity activity;
    /**
     * Which target was liked: "1" for the first-level comment in the reply_comment_one views, "2"
     * for a reply in the list; any other value changes nothing on success.
     */
    final String type;
    /**
     * Index of the liked reply in both the activity's list and its adapter; read only when type is
     * "2".
     */
    final int position;

    CommentTwoLikeCallback(CommentTwoActivity activity, String type, int position) {
        this.activity = activity;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(CommentTwoActivity.getTag(activity), "点赞评论 result = " + result);
        ArticelCollectResponseEntity mJson = new Gson().fromJson(result, ArticelCollectResponseEntity.class);
        if (mJson != null) {
            // 点赞成功
            if ("ok".equals(mJson.getRet())) {
                // An "ok" reply with an empty return_msg is the only case that updates the screen;
                // a non-empty message is shown as a toast instead.
                if ("".equals(mJson.getReturn_msg())) {
                    if ("1".equals(type)) {
                        activity.<ImageView>findViewById(R.id.reply_comment_one_user_zan_img).setImageResource(R.drawable.ic_comment_like_yes);
                        activity.<TextView>findViewById(R.id.reply_comment_one_user_zan_num).setTextColor(Color.parseColor("#EC472D"));
                        ArticalCommentOneResponse.DatasBean.CommentOnesArrBean mBean = CommentTwoActivity.getCommentBean(activity);
                        // The shown count is derived, not read back from the server: the bean's
                        // allup plus one, so 7 is shown as 8, or 1 if the activity holds no bean.
                        // Only the TextView changes; the bean's allup is not written here.
                        int num = (mBean != null ? mBean.getAllup() : 0) + 1;
                        activity.<TextView>findViewById(R.id.reply_comment_one_user_zan_num).setText(String.valueOf(num));
                    } else if ("2".equals(type)) {
                        // A null list counts as size 0, so with 5 replies position 4 is updated
                        // and position 5 is ignored.
                        if ((CommentTwoActivity.getComments(activity) != null ? CommentTwoActivity.getComments(activity).size() : 0) > position) {
                            // 设置该条评论的isCommentUp=1，点赞数加1
                            final List<ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean> list = CommentTwoActivity.getComments(activity);
                            if (list != null) {
                                final ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean mBean = list.get(position);
                                if (mBean != null) {
                                    mBean.setIsCommentUp(1);
                                }
                            }

                            // The list is fetched afresh for each step. oldUp stays 0 when the
                            // element is null, and that null element is then skipped when writing,
                            // so nothing changes. A bean with allup 4 is stored as 5.
                            int oldUp = 0;
                            final List<ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean> list2 = CommentTwoActivity.getComments(activity);
                            if (list2 != null) {
                                final ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean mBean2 = list2.get(position);
                                if (mBean2 != null) {
                                    oldUp = mBean2.getAllup();
                                }
                            }
                            int allUp = oldUp + 1;
                            final List<ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean> list3 = CommentTwoActivity.getComments(activity);
                            if (list3 != null) {
                                final ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean mBean3 = list3.get(position);
                                if (mBean3 != null) {
                                    mBean3.setAllup(allUp);
                                }
                            }

                            // Runs only after both the flag and the count are stored on the bean,
                            // so the rebound row reads the new values.
                            CommentTwoActivity.getAdapter(activity).notifyItemChanged(position);
                        }
                    }
                } else {
                    DeviceUtils.showToast(mJson.getReturn_msg());
                }

            } else {
                // 点赞失败
                DeviceUtils.showToast("点赞失败 ex=" + mJson.getReturn_msg());
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Transport failures leave the like icon and counts unchanged; only the message is logged.
        LogUtils.log(CommentTwoActivity.getTag(activity), "点赞失败 ex = " + (ex == null ? null : ex.getMessage()));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException requestCancelReason) {

    }

    @Override
    public void onFinished() {

    }
}
