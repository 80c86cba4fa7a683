package com.evlelia.qmeiw.activity.task.remote.clear;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.model.ResultCount;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.UserFuliTaskCloseRequest;
import com.evlelia.qmeiw.net.request.UserFuliTaskJFRequest;
import com.evlelia.qmeiw.net.response.UserFuliTaskClickUpResponse;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.CodecUtils;
import com.evlelia.share.utils.SpUtils;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.qmeiw.widget.remote.CustomJfLayout;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewDatabase;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public final class ClearUnionFuliTaskActivity extends BaseActivity {

    private long accumulatedStayTime;
    private long closeTime;
    private int currentTimerValue;
    private WebView webView;
    private String advUrl = "";
    private List<UserFuliTaskClickUpResponse.TaskstepBean> taskSteps;
    private int stepIndex;
    private boolean taskFinished;
    private long openTime;
    private String exportUrl = "";
    private String matchedUrls = "";
    private List<String> splitUrls;
    private CustomJfLayout jfView;
    private TextView bottomText;
    private int jfCount;
    private long mStartTime;
    private long pauseTime;
    private int maxWaitTime;
    private final Lazy tokenHolder = LazyKt.lazy(UserTokenProvider.INSTANCE);
    private final String TAG = "UnClearTaskActivity";
    private UserFuliTaskClickUpResponse taskResponse;

    // Accessors used by the helper classes of this package
    public static final CustomJfLayout getJfView(ClearUnionFuliTaskActivity activity) {
        return activity.jfView;
    }

    public static final void startCharging(ClearUnionFuliTaskActivity activity, int jfCount) {
        activity.beginCharging(jfCount);
    }

    public static final void logFrom(ClearUnionFuliTaskActivity activity, Activity context, String tag, String message) {
        activity.mPrint(context, tag, message);
    }

    public static final void forwardWebViewTouch(ClearUnionFuliTaskActivity activity, String url) {
        activity.handleWebViewTouch(url);
    }

    public static final void setTaskFinished(ClearUnionFuliTaskActivity activity, boolean taskFinished) {
        activity.taskFinished = taskFinished;
    }

    public static final void forwardStayTime(ClearUnionFuliTaskActivity activity) {
        activity.reportStayTime();
    }

    public static final void forwardNeedJf(ClearUnionFuliTaskActivity activity, String url) {
        activity.checkNeedCharge(url);
    }

    public static final WebView getWebView(ClearUnionFuliTaskActivity activity) {
        return activity.webView;
    }

    public static final void forwardMachineReport(ClearUnionFuliTaskActivity activity, String url) {
        activity.reportMachineRecognition(url);
    }

    public static final String getLogTag(ClearUnionFuliTaskActivity activity) {
        return activity.TAG;
    }

    public static final void forwardJifeiView(ClearUnionFuliTaskActivity activity, String msg) {
        activity.addJifeiView(msg);
    }

    public static final UserFuliTaskClickUpResponse getTaskResponse(ClearUnionFuliTaskActivity activity) {
        return activity.taskResponse;
    }

    public static final int getJfCount(ClearUnionFuliTaskActivity activity) {
        return activity.jfCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_user_task);
        int num = SpUtils.getSpInt(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getFirstClearCookieKey(), 0);
        if (num == 0) {
            mPrint(this, TAG, "首次移除cookie");
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            SpUtils.putSpInt(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getFirstClearCookieKey(), 1);
        }
        initData();
    }

    private final void initData() {
        openTime = System.currentTimeMillis();
        taskResponse = (UserFuliTaskClickUpResponse) getIntent().getSerializableExtra("taskBean");
        String bottomStr = "";
        if (taskResponse != null) {
            mPrint(this, TAG, "要打开的url = " + taskResponse.getAdvurl());
            advUrl = taskResponse.getAdvurl();
            exportUrl = taskResponse.getExporturl();
            maxWaitTime = taskResponse.getWaittimemax();
            //获取任务列表
            taskSteps = taskResponse.getTaskstep();
            if (taskResponse.getSuccessnum() > taskResponse.getTurnindex()) {
                taskFinished = false;
            } else {
                taskFinished = true;
            }
            bottomStr = "阅读" + taskResponse.getSuccessnum() + "篇即可获得" + taskResponse.getReward() + "金币奖励，已阅读" + taskResponse.getTurnindex() + "篇";

            //拆分url
            if (exportUrl != null) {
                if (StringsKt.contains(exportUrl, ",", false)) {
                    mPrint(this, TAG, "包含，");
                    splitUrls = StringsKt.split(exportUrl, new String[]{","}, false, 0);
                } else {
                    mPrint(this, TAG, "不包含，");
                    splitUrls = CollectionsKt.mutableListOf(new String[]{exportUrl});
                }
            }
            mPrint(this, TAG, "拆分的列表url count = " + (splitUrls != null ? splitUrls.size() : 0));
        }
        LinearLayout leftLayout = findViewById(R.id.tool_bar_back_layout);
        if (leftLayout != null) {
            leftLayout.setVisibility(View.VISIBLE);
        }
        leftLayout = findViewById(R.id.tool_bar_back_layout);
        if (leftLayout != null) {
            leftLayout.setOnClickListener(this);
        }
        webView = findViewById(R.id.union_user_task_webview_list);
        jfView = findViewById(R.id.union_user_task_jfview_list);
        bottomText = findViewById(R.id.union_user_task_bottom_text);
        if (taskFinished) {
            jfView.setVisibility(View.GONE);
            bottomText.setVisibility(View.GONE);
        } else {
            jfView.setVisibility(View.VISIBLE);
            if (bottomStr.equals("")) {
                bottomText.setVisibility(View.GONE);
            } else {
                bottomText.setVisibility(View.VISIBLE);
                bottomText.setText(bottomStr);
            }
        }
        jfView.setJfTimerType(1);
        jfView.setMaxTimerValue(maxWaitTime);
        jfView.setCurTimerValue(currentTimerValue);
        jfView.setOnTimerOverListener(new JifeiTimerOverListener(this));
        if (taskResponse != null) {
            jfView.setShowToastText(taskResponse.getTipmsg1() + "");
        } else {
            jfView.setShowToastText("点击喜欢的可以获得收益");
        }
        setupWebView();
        try {
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动计费
     */
    private void beginCharging(int jfCount) {
        if (!taskFinished) {
            mPrint(this, TAG, "onTouchView::开始计费");
            this.jfCount = jfCount;
            jfView.onStartDelayedTimerHandler(1000L, this.jfCount);
        } else {
            mPrint(this, TAG, "onTouchView::不能计费");
        }
    }

    /**
     * setup webview
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupWebView() {
        WebSettings webSetting = webView.getSettings();
        mPrint(this, TAG, "获取的设置之前的ua = " + webSetting.getUserAgentString());
        if (taskResponse != null && taskResponse.getReplaceua() == 1) {
            if (taskResponse.getUavalue() != null && !"".equals(taskResponse.getUavalue())) {
                mPrint(this, TAG, "后台的ua = " + taskResponse.getUavalue());
                webSetting.setUserAgent(taskResponse.getUavalue() + "");
            }
        }
        mPrint(this, TAG, "获取的设置之后的ua = " + webSetting.getUserAgentString());
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        File appCacheDir = this.getDir("appcache", Context.MODE_PRIVATE);
        webSetting.setAppCachePath(appCacheDir.getPath());
        File databaseDir = this.getDir("databases", Context.MODE_PRIVATE);
        webSetting.setDatabasePath(databaseDir.getPath());
        File geolocationDir = this.getDir("geolocation", Context.MODE_PRIVATE);
        webSetting.setGeolocationDatabasePath(geolocationDir.getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.setOnTouchListener(new WebViewTouchListener(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new PageLoadWebViewClient(this));
        webView.loadUrl(advUrl + "");
    }


    /**
     * 处理网页点击事件
     */
    private void handleWebViewTouch(String url) {
        if (taskFinished) {
            mPrint(this, TAG, "onTouchWebView::已经完成了任务，不需要在后续了");
        } else {
            mPrint(this, TAG, "onTouchWebView::还没有完成任务...");
            //可以计费
            if (!jfView.isSearchPage() && !jfView.isJfIng()) {
                mPrint(this, TAG, "onTouchWebView::可以计费了");
                jfCount += 1;
                if (jfCount > 3) {
                    jfCount = 3;
                }
                beginCharging(jfCount);
            } else {//不可以计费了
                mPrint(this, TAG, "onTouchWebView::还不能可以计费..正在计费");
                mPrint(this, TAG, "onTouchWebView::正在计费[" + jfView.isJfIng() + "]");
                mPrint(this, TAG, "onTouchWebView::是搜索吗[" + jfView.isSearchPage() + "]");
            }
        }
    }


    /**
     * 检测是否需要计费
     *
     * @param url 当前检测到的网络地址
     */
    private void checkNeedCharge(String url) {
        mPrint(this, TAG, "isNeedJf::当前检测到url = " + url);
        String matcherRuleStr, matcherContentStr, matcherDescStr, matcherNoDescStr;
        int lastStep = 0;
        mPrint(this, TAG, "isNeedJf::当前的完成的步数::[" + (stepIndex + 1) + "]");
        if (taskFinished) {//任务已经完成了
            mPrint(this, TAG, "isNeedJf::已经完成了任务");
        } else {//任务还没有完成
            if (taskSteps != null && taskSteps.size() > 0) {
                lastStep = taskSteps.size() - 1;
                UserFuliTaskClickUpResponse.TaskstepBean taskStepBean = taskSteps.get(stepIndex);
                //获取任务步骤里面的匹配数据
                //匹配的规则
                matcherRuleStr = taskStepBean.getMatchrule() + "";
                //匹配的内容
                matcherContentStr = taskStepBean.getMatchcontent() + "";
                //不符合产生的弹出tip
                matcherNoDescStr = taskStepBean.getNomatchdesc() + "";
                //符合要求产生的弹窗tip
                matcherDescStr = taskStepBean.getMatchdesc() + "";
                if (StringsKt.contains(matcherDescStr, ",", false)) {
                    matcherDescStr = StringsKt.replace(matcherDescStr, ",", ",\n", false);
                }
                //判断是否是同一个广告商
                if (StringUtils.containsAny(url, (taskResponse != null ? taskResponse.getAdvcompanyurl() : null) + "")) {
                    stepIndex = lastStep;
                    if (taskResponse != null && 1 == taskResponse.getAdvcompanyrate()) {//不计费了
                        jfView.setVisibility(View.GONE);
                    } else {//计费
                        jfView.setVisibility(View.VISIBLE);
                        jfView.setShowToastText((taskResponse != null ? taskResponse.getAdvcompanyurlmsg() : null) + "");
                        new Handler().postDelayed(new AdvertiserPageChargeRunnable(this), 1000);
                    }
                    matchedUrls += url;
                } else {
                    mPrint(this, TAG, "isNeedJf::matcherRule=[" + matcherRuleStr + "],matcherContent=[" + matcherContentStr + "],matcherNoDesc=[" + matcherNoDescStr + "],matcherDesc=[" + matcherDescStr + "]");
                    if (StringsKt.contains(matcherContentStr, ",", false)) {
                        mPrint(this, TAG, "isNeedJf::匹配是个集合");
                        List<String> urlList = StringsKt.split(matcherContentStr, new String[]{","}, false, 0);
                        boolean containUrl = StringUtils.matchesAnyRegex(urlList, url);
                        mPrint(this, TAG, "isNeedJf::要求[" + matcherRuleStr + "],匹配到了吗?::" + containUrl);
                        if ("匹配".equals(matcherRuleStr)) {
                            if (containUrl) {
                                jfView.setShowToastText(matcherDescStr + "");
                                if (stepIndex == lastStep) {//最后一个了
                                    matchedUrls += url;
                                    new Handler().postDelayed(new ListMatchChargeRunnable(this), 1000);
                                } else {//不是最后的一个步骤了
                                    matchedUrls += url + ",";
                                    jfView.setSearchPage(true);
                                    stepIndex += 1;
                                    if (stepIndex > lastStep) {
                                        stepIndex = lastStep;
                                    }
                                }
                            } else {
                                jfView.setShowToastText(matcherNoDescStr + "");
                            }
                        } else if ("不匹配".equals(matcherRuleStr)) {
                            if (containUrl) {
                                jfView.setShowToastText(matcherNoDescStr + "");
                                jfView.setSearchPage(true);
                            } else {
                                jfView.setShowToastText(matcherDescStr + "");
                                if (stepIndex == lastStep) {//最后一个了
                                    matchedUrls += url;
                                    new Handler().postDelayed(new ListMismatchChargeRunnable(this), 1000);
                                } else {//不是最后的一个步骤了
                                    matchedUrls += url + ",";
                                    jfView.setSearchPage(true);
                                    stepIndex += 1;
                                    if (stepIndex > lastStep) {
                                        stepIndex = lastStep;
                                    }
                                }
                            }
                        }
                    } else {
                        mPrint(this, TAG, "isNeedJf::匹配是个字符串");
                        boolean containUrl = StringUtils.matchesRegex(matcherContentStr, url);
                        mPrint(this, TAG, "isNeedJf::要求[" + matcherRuleStr + "],匹配到了吗?::" + containUrl);
                        if ("匹配".equals(matcherRuleStr)) {
                            if (containUrl) {
                                jfView.setShowToastText(matcherDescStr + "");
                                if (stepIndex == lastStep) {//最后一个了
                                    matchedUrls += url;
                                    new Handler().postDelayed(new SingleMatchChargeRunnable(this), 1000);
                                } else {//不是最后的一个步骤了
                                    matchedUrls += url + ",";
                                    jfView.setSearchPage(true);
                                    stepIndex += 1;
                                    if (stepIndex > lastStep) {
                                        stepIndex = lastStep;
                                    }
                                }
                            } else {
                                jfView.setShowToastText(matcherNoDescStr + "");
                                jfView.setSearchPage(true);
                            }
                        } else if ("不匹配".equals(matcherRuleStr)) {
                            if (containUrl) {
                                jfView.setShowToastText(matcherNoDescStr + "");
                                jfView.setSearchPage(true);
                            } else {
                                jfView.setShowToastText(matcherDescStr + "");
                                if (stepIndex == lastStep) {//最后一个了
                                    matchedUrls += url;
                                    new Handler().postDelayed(new SingleMismatchChargeRunnable(this), 1000);
                                } else {//不是最后的一个步骤了
                                    jfView.setSearchPage(true);
                                    matchedUrls += url + ",";
                                    stepIndex += 1;
                                    if (stepIndex > lastStep) {
                                        stepIndex = lastStep;
                                    }
                                }
                            }
                        }
                    }

                }

            }

        }

    }

    private void reportStayTime() {
        if (taskResponse != null) {
            pauseTime = System.currentTimeMillis();
            long totalStayTime = pauseTime - mStartTime + accumulatedStayTime;
            mPrint(this, TAG, "当前页面的停留时间:" + totalStayTime + " , " + (totalStayTime / 1000));
            String url = taskResponse.getJifeiurl();
            mPrint(this, TAG, "计费地址: url = " + url);
            UserFuliTaskJFRequest fuliTaskJFRequest = new UserFuliTaskJFRequest(taskResponse.getPid() + "", StringUtils.getOpenId(), totalStayTime + "", taskResponse.getListtime() + "", System.currentTimeMillis() + "");
            String requestStr = new com.google.gson.Gson().toJson(fuliTaskJFRequest);
            String requestStrEncoder = CodecUtils.getEncoder(getToken()).encode(requestStr);
            BaseRequest request = new BaseRequest(requestStrEncoder);
            String requestStrJson = new com.google.gson.Gson().toJson(request);
            mPrint(this, TAG, "上报数据::json=" + requestStrJson);
            org.xutils.http.RequestParams httpRequest = new org.xutils.http.RequestParams(url);
            httpRequest.setHeader("Content-Type", "application/json");
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setAsJsonContent(true);
            httpRequest.setBodyContent(requestStrJson);
            org.xutils.x.http().post(httpRequest, new ChargeResponseCallback(this));
        }
    }

    /**
     * 刷新任务奖励
     */
    @Subscribe
    public final void refreshTaskTurnNum(ResultCount resultCount) {
        if (resultCount != null) {
            int curTurnNum = resultCount.getTrunNum();
            if (taskResponse != null) {
                taskResponse.setTurnindex(curTurnNum);
                int allTurnNum = resultCount.getSucNum();
                if (curTurnNum >= allTurnNum) {
                    jfView.setVisibility(View.GONE);
                    bottomText.setVisibility(View.GONE);
                } else {
                    jfView.setVisibility(View.VISIBLE);
                    String bottomStr = "阅读" + taskResponse.getSuccessnum() + "篇即可获得" + taskResponse.getReward() + "金币奖励，" + "已阅读" + taskResponse.getTurnindex() + "篇";
                    bottomText.setText(bottomStr);
                }
            }

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!taskFinished && jfView.getVisibility() == View.VISIBLE) {
            if (!jfView.getJfFinishFlag() && !jfView.isSearchPage()) {
                jfView.onStartDelayedTimerHandler(1000, jfCount);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jfView.onStopTimerHandler();
        long endTime = System.currentTimeMillis();
        accumulatedStayTime += (endTime - mStartTime);
    }

    @Override
    protected void onClickView(View v) {
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.tool_bar_back_layout) {
            this.finish();
        }
    }


    /**
     * 上报是否是机器识别的记录
     */
    private void reportMachineRecognition(String url) {
        if (taskResponse != null) {
            UserFuliTaskCloseRequest request = new UserFuliTaskCloseRequest(taskResponse.getPid() + "", StringUtils.getOpenId(), taskResponse.getListtime() + "", "", url + "");
            String requestStr = new com.google.gson.Gson().toJson(request);
            mPrint(this, TAG, "机器识别上报requestStrJson = " + requestStr);
            String requestStrEncoder = CodecUtils.getEncoder(getToken()).encode(requestStr);
            BaseRequest baseRequest = new BaseRequest(requestStrEncoder);
            String requestStrJson = new com.google.gson.Gson().toJson(baseRequest);
            mPrint(this, TAG, "机器识别上报数据::json=" + requestStrJson);
            org.xutils.http.RequestParams httpRequest = new org.xutils.http.RequestParams(AppUrl.Companion.getAPP_FULI_TASK_LOG_REPORT_URL());
            httpRequest.setHeader("Content-Type", "application/json");
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setAsJsonContent(true);
            httpRequest.setBodyContent(requestStrJson);
            org.xutils.x.http().post(httpRequest, new MachineRecognitionCallback(this, url));
        }
    }

    /**
     * 退出页面的时候，上报一次数据，以匹配的广告链接地址
     */
    private void reportTaskEnd(long taskTime) {
        if (taskResponse != null) {
            String url = taskResponse.getCloseurl();
            UserFuliTaskCloseRequest request = new UserFuliTaskCloseRequest(taskResponse.getPid() + "", StringUtils.getOpenId(), taskResponse.getListtime() + "", taskTime + "", matchedUrls + "");
            String requestStr = new com.google.gson.Gson().toJson(request);
            String requestStrEncoder = CodecUtils.getEncoder(getToken()).encode(requestStr);
            BaseRequest baseRequest = new BaseRequest(requestStrEncoder);
            String requestStrJson = new com.google.gson.Gson().toJson(baseRequest);
            mPrint(this, TAG, "任务结束上报数据::json=" + requestStrJson);
            org.xutils.http.RequestParams httpRequest = new org.xutils.http.RequestParams(url);
            httpRequest.setHeader("Content-Type", "application/json");
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setAsJsonContent(true);
            httpRequest.setBodyContent(requestStrJson);
            org.xutils.x.http().post(httpRequest, new TaskEndReportCallback(this, taskTime));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            closeTime = System.currentTimeMillis();
            reportTaskEnd(closeTime - openTime);
            try {
                if (webView != null) {
                    webView.loadUrl("javascript:localStorage.clear()");//清除LocalStorage
                }
                WebStorage.getInstance().deleteAllData();
                WebViewDatabase.getInstance(this).clearFormData();
                QbSdk.clearAllWebViewCache(this, true);
                //清空所有Cookie
                final CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(new CookieRemovalCallback(this));
                cookieManager.removeSessionCookies(null);
                cookieManager.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            }
            if (webView != null) {
                try {
                    ViewParent parenGroup = webView.getParent();
                    if (parenGroup instanceof ViewGroup) {//将webview从父容器中移除
                        ((ViewGroup) parenGroup).removeAllViews();
                    }
                    webView.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final String getToken() {
        return (String) tokenHolder.getValue();
    }
}
