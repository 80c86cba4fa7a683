package com.evlelia.qmeiw.activity.task;

import com.evlelia.qmeiw.model.ApiResponse;
import com.evlelia.qmeiw.net.response.UserFuliTaskListResponse;
import com.google.gson.Gson;

import org.xutils.common.Callback;

/**
 * The task list reply: ret "ok" with datas the JSON text of the list.
 */
public final class TaskListCallback implements Callback.CommonCallback<String> {
    final UserDoTaskActivity activity;

    TaskListCallback(UserDoTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        UserDoTaskActivity.printLog(this.activity, this.activity, UserDoTaskActivity.getTag(this.activity), "任务列表::" + result);
        ApiResponse apiResult = new Gson().fromJson(result, ApiResponse.class);
        if (apiResult != null && "ok".equals(apiResult.getRet()) && apiResult.getDatas() != null) {
            UserFuliTaskListResponse response = new Gson().fromJson(apiResult.getDatas(), UserFuliTaskListResponse.class);
            if (response != null) {
                UserDoTaskActivity.showTaskList(this.activity, response);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        UserDoTaskActivity.printLog(this.activity, this.activity, UserDoTaskActivity.getTag(this.activity), "任务列表失败::" + (ex != null ? ex.getMessage() : null));
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
