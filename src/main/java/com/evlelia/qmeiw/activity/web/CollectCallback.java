/*
 * Handles the server reply to a collect or uncollect request for the article shown in
 * WebDetailActivity. Gson parses the JSON body. When ret is "ok", the return_msg text decides
 * which way the state flips: the activity's comment type is set to 1 or 0, the toolbar menu text
 * is switched, and a toast is shown. Errors are only logged, and cancellation and completion do
 * nothing.
 */
package com.evlelia.qmeiw.activity.web;

import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.ArticelCollectResponseEntity;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.LogUtils;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class CollectCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final WebDetailActivity activity;

    @Override
    public void onSuccess(String result) {
        LogUtils.log(WebDetailActivity.getTag(activity), "添加收藏 result = " + result);
        // Gson returns null for an empty body, and the null check below turns that into a silent
        // no-op.
        ArticelCollectResponseEntity mJson = new Gson().fromJson(result, ArticelCollectResponseEntity.class);
        if (mJson != null) {
            if (Intrinsics.areEqual(mJson.getRet(), "ok")) {
                TextView menuView;
                // Only these two exact messages change anything; any other return_msg under ret
                // "ok" leaves the flag, the menu text and the toast untouched.
                if (Intrinsics.areEqual(mJson.getReturn_msg(), "收藏成功")) {
                    WebDetailActivity.setCommentType(activity, 1);
                    menuView = activity.findViewById(R.id.tool_bar_normal_menu);
                    if (menuView != null) {
                        menuView.setText("已收藏");
                    }

                    DeviceUtils.showToast("收藏成功");
                } else if (Intrinsics.areEqual(mJson.getReturn_msg(), "取消收藏")) {
                    WebDetailActivity.setCommentType(activity, 0);
                    menuView = activity.findViewById(R.id.tool_bar_normal_menu);
                    if (menuView != null) {
                        menuView.setText("收藏");
                    }

                    DeviceUtils.showToast("取消收藏成功");
                }
            }

        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A null throwable is logged as the text "null" instead of throwing.
        LogUtils.log(WebDetailActivity.getTag(activity), "添加收藏失败 ex = " + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {
    }

    @Override
    public void onFinished() {
    }

    CollectCallback(WebDetailActivity activity) {
        this.activity = activity;
    }
}
