/*
 * Handles the HTTP reply to a charge request. On success it parses an outer JSON envelope, then
 * parses the JSON string in its data field, and updates the activity's jf view with either a
 * reward message or a progress toast. When the activity holds a task response, it also posts a
 * ResultCount with the two parsed counters on the default EventBus. Errors are logged and shown as
 * a toast, while finish and cancel do nothing.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import android.view.View;

import com.evlelia.qmeiw.model.ApiResponse;
import com.evlelia.qmeiw.model.ResultCount;
import com.evlelia.qmeiw.net.response.UserFuliTaskJFResponse;
import com.evlelia.share.utils.DeviceUtils;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.greenrobot.eventbus.EventBus;

public final class ChargeResponseCallback implements CommonCallback<String> {
    final ClearUnionFuliTaskActivity activity;

    ChargeResponseCallback(ClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onFinished() {
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onCancelled(CancelledException cancelledException) {
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onSuccess(String result) {
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "计费成功::" + result);
        Gson gson = new Gson();
        ApiResponse apiResult = gson.fromJson(result, ApiResponse.class);
        // Only a non-null envelope whose ret equals "ok" is handled; any other reply is logged
        // above and then dropped with no feedback to the user.
        if (apiResult != null && Intrinsics.areEqual(apiResult.getRet(), "ok")) {
            String body = apiResult.getDatas();
            if (body != null) {
                ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "计费揭秘body = " + body);
                // The data field is itself a JSON string, so it needs a second parse into the task
                // response type.
                UserFuliTaskJFResponse mBodyData = new Gson().fromJson(body, UserFuliTaskJFResponse.class);
                if (mBodyData != null) {
                    // The counters are compared as strings. When they match, for example "5" and
                    // "5", the view is hidden and the reward is shown; otherwise the toast reads
                    // turnindex/successnum, for example 3/5.
                    if (Intrinsics.areEqual(mBodyData.getSuccessnum(), mBodyData.getTurnindex())) {
                        ClearUnionFuliTaskActivity.getJfView(this.activity).setVisibility(View.GONE);
                        ClearUnionFuliTaskActivity.forwardJifeiView(this.activity, "获得奖励:" + mBodyData.getReward() + "金币");
                    } else {
                        ClearUnionFuliTaskActivity.getJfView(this.activity).setShowToastText("已完成" + mBodyData.getTurnindex() + '/' + mBodyData.getSuccessnum() + "篇，加油！");
                    }
                    if (ClearUnionFuliTaskActivity.getTaskResponse(this.activity) != null) {
                        EventBus eventBus = EventBus.getDefault();
                        String successnum = mBodyData.getSuccessnum();
                        // Both counters must be decimal integer strings, because Integer.parseInt
                        // throws on null or any other text.
                        int parseInt = Integer.parseInt(successnum);
                        String turnindex = mBodyData.getTurnindex();
                        eventBus.post(new ResultCount(parseInt, Integer.parseInt(turnindex)));
                    }
                }
            }
        }
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onError(Throwable ex, boolean isOnCallback) {
        String logTag = ClearUnionFuliTaskActivity.getLogTag(this.activity);
        StringBuilder sb = new StringBuilder();
        sb.append("计费失败::");
        // A null throwable puts the text "null" into the message, since appending a null Object
        // writes that word.
        sb.append((Object) (ex == null ? null : ex.getMessage()));
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, logTag, sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("计费失败::");
        sb2.append((Object) (ex == null ? null : ex.getMessage()));
        DeviceUtils.showToast(sb2.toString());
    }
}
