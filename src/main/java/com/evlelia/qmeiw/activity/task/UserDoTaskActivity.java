package com.evlelia.qmeiw.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.task.remote.UnionWebListActivity;
import com.evlelia.qmeiw.adapter.TaskListAdapter;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.net.request.UserFuliTaskListClickUpRequest;
import com.evlelia.qmeiw.net.request.UserFuliTastListRequest;
import com.evlelia.qmeiw.net.response.UserFuliTaskClickUpResponse;
import com.evlelia.qmeiw.net.response.UserFuliTaskListResponse;
import com.evlelia.share.utils.CodecUtils;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.share.utils.SysInfoUtils;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.Gson;
import com.xiangzi.xzlib.JniHelper;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's ad tasks, loaded from the address the task page gives ("reqUrl") each time the screen
 * shows. A tap on a task not yet done claims it at its taskurl, and the claimed task opens in its
 * screen: a task with steps (taskstep) in the step screen, which wipes the web storage when the
 * task says clearwebstorage 1 and keeps it otherwise; a task without steps in the list screen.
 */
public final class UserDoTaskActivity extends BaseActivity {
    private final String TAG = "UserDoTaskActivity";
    private String reqUrl = "";
    private String listTime = "";
    private TextView todayAccountText;
    private TextView topDescText;
    private TaskListAdapter adapter;
    private final List<UserFuliTaskListResponse.TaskListBean> taskList = new ArrayList<>();

    // Accessors used by the helper classes of this package
    public static final void printLog(UserDoTaskActivity activity, Activity context, String tag, String msg) {
        activity.mPrint(context, tag, msg);
    }

    public static final String getTag(UserDoTaskActivity activity) {
        return activity.TAG;
    }

    public static final void showTaskList(UserDoTaskActivity activity, UserFuliTaskListResponse response) {
        activity.onTaskListLoaded(response);
    }

    public static final void claimTask(UserDoTaskActivity activity, int position) {
        activity.onTaskClick(position);
    }

    public static final void openTask(UserDoTaskActivity activity, UserFuliTaskClickUpResponse taskBean) {
        activity.startTaskScreen(taskBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_do_task);
        reqUrl = getIntent().getStringExtra("reqUrl") + "";
        findViewById(R.id.tool_bar_back_layout).setOnClickListener(this);
        todayAccountText = findViewById(R.id.user_task_today_account);
        topDescText = findViewById(R.id.user_task_top_desc);
        RecyclerView recyclerView = findViewById(R.id.user_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskListAdapter(this, taskList);
        adapter.setListener(new TaskItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The list is asked for again on every return from a task screen, so the progress is current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserFuliTastListRequest request = new UserFuliTastListRequest(StringUtils.getOpenId(),
                DeviceUtils.isProxySet(this) ? "1" : "0", DeviceUtils.isVpnUsed() ? "1" : "0",
                getUserAgent(), SysInfoUtils.getNetworkType(this));
        post(reqUrl, request, new TaskListCallback(this));
    }

    private void onTaskListLoaded(UserFuliTaskListResponse response) {
        UserFuliTaskListResponse.TopBean top = response.getTop();
        if (top != null) {
            listTime = top.getListtime() + "";
            todayAccountText.setText(String.valueOf(top.getTodayAcount()));
            topDescText.setText(top.getTopDesc() + "");
        }
        taskList.clear();
        if (response.getTaskList() != null) {
            taskList.addAll(response.getTaskList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A task already done (its row reads "已领取") is not claimed again.
     */
    private void onTaskClick(int position) {
        UserFuliTaskListResponse.TaskListBean bean = taskList.get(position);
        if (bean.getTurnindex() == bean.getSuccessnum()) {
            mPrint(this, TAG, "任务已完成::" + bean.getName());
            return;
        }
        UserFuliTaskListClickUpRequest request = new UserFuliTaskListClickUpRequest(bean.getPid() + "", listTime,
                System.currentTimeMillis() + "", StringUtils.getOpenId(), getUserAgent(), SysInfoUtils.getNetworkType(this));
        post(bean.getTaskurl(), request, new TaskClickUpCallback(this));
    }

    private void startTaskScreen(UserFuliTaskClickUpResponse taskBean) {
        if (taskBean.getTaskstep() == null || taskBean.getTaskstep().isEmpty()) {
            Intent intent = new Intent(this, UnionWebListActivity.class);
            intent.putExtra("taskBean", taskBean);
            startActivity(intent);
        } else if (taskBean.getClearwebstorage() == 1) {
            UIHelper.companion.getInstance().startClearUnionFuliTask(this, taskBean);
        } else {
            UIHelper.companion.getInstance().startUnClearUnionFuliTask(this, taskBean);
        }
    }

    private String getUserAgent() {
        return String.valueOf(System.getProperty("http.agent"));
    }

    /**
     * Sent as the task reports are: JSON body, pars encoded with the user token.
     */
    private void post(String url, Object request, org.xutils.common.Callback.CommonCallback<String> callback) {
        String pars = CodecUtils.getEncoder(new JniHelper().getUserToken(this)).encode(new Gson().toJson(request));
        String json = new Gson().toJson(new BaseRequest<>(pars));
        mPrint(this, TAG, "请求 url = " + url + " json = " + json);
        RequestParams params = new RequestParams(url);
        params.setHeader("Content-Type", "application/json");
        params.setHeader("Accept", "application/json");
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        x.http().post(params, callback);
    }

    @Override
    protected void onClickView(View view) {
        if (view != null && view.getId() == R.id.tool_bar_back_layout) {
            finish();
        }
    }
}
