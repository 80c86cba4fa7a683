/*
 * Handles the server's reply to a charge request made from the task activity. The reply is decoded
 * in two stages: first the envelope, then the datas string inside it as the charge result. When
 * successnum equals turnindex, the charging layout is hidden and a reward view is added. Otherwise
 * the layout shows a progress toast. If the activity holds a task bean, both counts are then
 * posted on the default EventBus as a ResultCount. Errors are logged and shown as a toast, while
 * cancel and finish do nothing.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import android.view.View;

import com.evlelia.qmeiw.model.ApiResponse;
import com.evlelia.qmeiw.model.ResultCount;
import com.evlelia.qmeiw.net.response.UserFuliTaskJFResponse;
import com.evlelia.share.utils.DeviceUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the charge reply: parses an ApiResponse, then parses its datas as UserFuliTaskJFResponse.
 */
public final class ChargeResponseCallback implements Callback.CommonCallback<String> {
    final UnClearUnionFuliTaskActivity activity;

    @Override // org.xutils.common.Callback.CommonCallback
    public void onCancelled(Callback.CancelledException cancelledCause) {
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onFinished() {
    }

    ChargeResponseCallback(UnClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onSuccess(String resultJson) {
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "计费成功::" + resultJson);
        ApiResponse apiResult = new Gson().fromJson(resultJson, ApiResponse.class);
        // A null envelope, or any ret other than "ok", ends handling with no toast or event.
        if (apiResult != null && Intrinsics.areEqual(apiResult.getRet(), "ok")) {
            String body = apiResult.getDatas();
            if (body != null) {
                UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "计费揭秘body = " + body);
                UserFuliTaskJFResponse mBodyData = new Gson().fromJson(body, UserFuliTaskJFResponse.class);
                if (mBodyData != null) {
                    // areEqual compares the raw strings, so "3" and "03" count as different. For
                    // example, successnum "5" with turnindex "3" leads to the else branch and the
                    // text 已完成3/5篇.
                    if (Intrinsics.areEqual(mBodyData.getSuccessnum(), mBodyData.getTurnindex())) {
                        UnClearUnionFuliTaskActivity.getJfLayout(this.activity).setVisibility(View.GONE);
                        UnClearUnionFuliTaskActivity.invokeAddJifeiView(this.activity, "获得奖励:" + mBodyData.getReward() + "金币");
                    } else {
                        UnClearUnionFuliTaskActivity.getJfLayout(this.activity).setShowToastText("已完成" + mBodyData.getTurnindex() + '/' + mBodyData.getSuccessnum() + "篇，加油！");
                    }
                    // Integer.parseInt throws NumberFormatException if either count is null or not
                    // numeric. That happens after the layout has already been updated.
                    if (UnClearUnionFuliTaskActivity.getTaskBean(this.activity) != null) {
                        EventBus eventBus = EventBus.getDefault();
                        String successnum = mBodyData.getSuccessnum();
                        int parseInt = Integer.parseInt(successnum);
                        String turnindex = mBodyData.getTurnindex();
                        // ResultCount receives successnum first and turnindex second.
                        eventBus.post(new ResultCount(parseInt, Integer.parseInt(turnindex)));
                    }
                }
            }
        }
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onError(Throwable throwable, boolean isOnCallback) {
        // String concatenation turns a null throwable or message into the text "null" after the
        // prefix.
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "计费失败::" + (throwable != null ? throwable.getMessage() : null));
        DeviceUtils.showToast("计费失败::" + (throwable != null ? throwable.getMessage() : null));
    }
}
