/*
 * Handles the HTTP reply of a billing request made for UnionWebListActivity. A successful reply is
 * parsed twice with Gson: first as ApiResponse, then its datas string as UserFuliTaskJFResponse.
 * When the counters successnum and turnindex are equal, the billing view is hidden and a reward
 * view is added; otherwise the view's toast text shows the progress. When the activity holds a
 * task bean, a ResultCount built from both counters is posted on the EventBus. Errors are logged
 * and shown as a toast, while cancel and finish do nothing.
 */
package com.evlelia.qmeiw.activity.task.remote;

import android.view.View;

import com.evlelia.qmeiw.model.ApiResponse;
import com.evlelia.qmeiw.model.ResultCount;
import com.evlelia.qmeiw.net.response.UserFuliTaskJFResponse;
import com.evlelia.share.utils.DeviceUtils;
import com.google.gson.Gson;

public final class JifeiCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final com.evlelia.qmeiw.activity.task.remote.UnionWebListActivity activity;

    JifeiCallback(com.evlelia.qmeiw.activity.task.remote.UnionWebListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelledException) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        UnionWebListActivity.logFor(
                activity,
                activity,
                UnionWebListActivity.getLogTag(activity),
                "计费失败::" + (ex != null ? ex.getMessage() : null));

        DeviceUtils.showToast("计费失败::" + (ex != null ? ex.getMessage() : null));

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        UnionWebListActivity.logFor(
                activity,
                activity,
                UnionWebListActivity.getLogTag(activity),
                "计费成功::" + result);

        ApiResponse apiResult = new Gson().fromJson(result, ApiResponse.class);
        // Only a ret of exactly "ok" is processed; areEqual is null-safe, so a missing ret skips
        // everything below without throwing.
        if (apiResult != null && kotlin.jvm.internal.Intrinsics.areEqual(apiResult.getRet(), "ok")) {
            String body = apiResult.getDatas();
            if (body != null) {

                UnionWebListActivity.logFor(
                        activity,
                        activity,
                        UnionWebListActivity.getLogTag(activity),
                        "计费揭秘body = " + body);

                UserFuliTaskJFResponse jfResponse = new Gson().fromJson(body, UserFuliTaskJFResponse.class);

                if (jfResponse != null) {
                    // The counters are compared as strings, so for example successnum "3" and
                    // turnindex "3" take the reward branch, while "2" and "3" show the progress
                    // text.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(jfResponse.getSuccessnum(), jfResponse.getTurnindex())) {
                        UnionWebListActivity.getJfView(activity).setVisibility(View.GONE);
                        UnionWebListActivity.addJifeiViewFor(
                                activity,
                                "获得奖励:" + (jfResponse.getReward()) + "金币");
                    } else {
                        UnionWebListActivity.getJfView(activity).setShowToastText("已完成" + jfResponse.getTurnindex() + "/" + jfResponse.getSuccessnum() + "篇，加油！");
                    }
                    if (UnionWebListActivity.getTaskBean(activity) != null) {
                        // Both counters must be numeric strings here, since parseInt throws
                        // NumberFormatException on empty or non-numeric text.
                        ResultCount resultCount = new ResultCount(Integer.parseInt(jfResponse.getSuccessnum()), Integer.parseInt(jfResponse.getTurnindex()));
                        org.greenrobot.eventbus.EventBus.getDefault().post(resultCount);
                    }
                }
            }


        }

    }
}
