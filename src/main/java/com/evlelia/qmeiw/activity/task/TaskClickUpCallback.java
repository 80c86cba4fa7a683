package com.evlelia.qmeiw.activity.task;

import com.evlelia.qmeiw.model.ApiResponse;
import com.evlelia.qmeiw.net.response.UserFuliTaskClickUpResponse;
import com.google.gson.Gson;

import org.xutils.common.Callback;

/**
 * The claim reply: ret "ok" with datas the JSON text of the task, which then opens in its screen.
 * A refused claim is only logged.
 */
public final class TaskClickUpCallback implements Callback.CommonCallback<String> {
    final UserDoTaskActivity activity;

    TaskClickUpCallback(UserDoTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        UserDoTaskActivity.printLog(this.activity, this.activity, UserDoTaskActivity.getTag(this.activity), "领取任务::" + result);
        ApiResponse apiResult = new Gson().fromJson(result, ApiResponse.class);
        if (apiResult != null && "ok".equals(apiResult.getRet()) && apiResult.getDatas() != null) {
            UserFuliTaskClickUpResponse taskBean = new Gson().fromJson(apiResult.getDatas(), UserFuliTaskClickUpResponse.class);
            if (taskBean != null) {
                UserDoTaskActivity.openTask(this.activity, taskBean);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        UserDoTaskActivity.printLog(this.activity, this.activity, UserDoTaskActivity.getTag(this.activity), "领取任务失败::" + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
