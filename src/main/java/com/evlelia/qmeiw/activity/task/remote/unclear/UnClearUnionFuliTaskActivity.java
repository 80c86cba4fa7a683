/*
 * Runs one step task in a WebView: initData reads the task bean from the intent, sets up the jf
 * layout and loads the advertiser URL. Each page start reaches isNeedJf through
 * PageLoadWebViewClient, which matches the URL against the current step; a last step or the
 * advertiser's own domain posts a delayed runnable that calls onTouchView to start the jf timer.
 * Finger-downs go through onTouchWebView and raise touchCount. Helper classes reach private state
 * and methods only through the static accessors, and reportStayTime posts the summed foreground
 * time. onResume and onPause keep that time, refreshTaskTurnNum takes ResultCount events from
 * EventBus, and onDestroy sends the close report.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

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
import com.evlelia.qmeiw.model.ResultCount;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.UserFuliTaskCloseRequest;
import com.evlelia.qmeiw.net.request.UserFuliTaskJFRequest;
import com.evlelia.qmeiw.net.response.UserFuliTaskClickUpResponse;
import com.evlelia.qmeiw.widget.remote.CustomJfLayout;
import com.evlelia.share.utils.CodecUtils;
import com.evlelia.share.utils.StringUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;

/**
 * The step task screen that keeps the web storage: the same steps, billing and reports as
 * ClearUnionFuliTaskActivity, but no first-run cookie purge and no storage wipe on leaving; the
 * cookies go only when the task asks for it (clearcookie 1).
 */
public final class UnClearUnionFuliTaskActivity extends BaseActivity {

    private final String TAG = "UnClearTaskActivity";
    private WebView webView;
    private CustomJfLayout jfLayout;
    private TextView bottomText;
    /**
     * Null when the intent has no taskBean extra; the report methods and refreshTaskTurnNum then
     * do nothing.
     */
    private UserFuliTaskClickUpResponse taskBean;
    /**
     * Count of charge-enabling taps, capped at 3 in onTouchWebView and passed to the jf timer.
     */
    private int touchCount;
    /**
     * Set from the bean at start or later through setTaskFinished; once true, step matching, tap
     * counting and timer restarts all stop.
     */
    private boolean taskFinished;
    private String advUrl = "";
    private String exportUrl = "";
    /**
     * Collects URLs that satisfied a step: intermediate steps add a trailing comma, final ones
     * none, and the whole string goes out in the close report.
     */
    private String matchedUrls = "";
    /**
     * Built from exporturl in initData; here only its size is read, for the log.
     */
    private List<String> splitUrls;
    private List<UserFuliTaskClickUpResponse.TaskstepBean> taskSteps;
    /**
     * Index into taskSteps; starts at 0, only moves forward and never passes the last step.
     */
    private int stepIndex;
    private int maxWaitTime;
    private int currentTimerValue;
    /**
     * openTime and closeTime bound the whole visit for the close report, while mStartTime,
     * pauseTime and accumulatedStayTime measure only foreground time for billing.
     */
    private long openTime;
    private long closeTime;
    private long mStartTime;
    private long pauseTime;
    private long accumulatedStayTime;
    /**
     * Computed on first use in post, so the token lookup runs at most once for this activity.
     */
    private final Lazy<String> token = LazyKt.lazy(UserTokenProvider.INSTANCE);

    // Accessors used by the helper classes of this package
    public static final void printLog(UnClearUnionFuliTaskActivity activity, Activity context, String tag, String message) {
        activity.mPrint(context, tag, message);
    }

    public static final String getTag(UnClearUnionFuliTaskActivity activity) {
        return activity.TAG;
    }

    public static final CustomJfLayout getJfLayout(UnClearUnionFuliTaskActivity activity) {
        return activity.jfLayout;
    }

    public static final void invokeAddJifeiView(UnClearUnionFuliTaskActivity activity, String msg) {
        activity.addJifeiView(msg);
    }

    public static final UserFuliTaskClickUpResponse getTaskBean(UnClearUnionFuliTaskActivity activity) {
        return activity.taskBean;
    }

    /**
     * Once a helper sets this to true, isNeedJf, onTouchView and onRestart stop acting.
     */
    public static final void setTaskFinished(UnClearUnionFuliTaskActivity activity, boolean taskFinished) {
        activity.taskFinished = taskFinished;
    }

    public static final void invokeReportStayTime(UnClearUnionFuliTaskActivity activity) {
        activity.reportStayTime();
    }

    public static final void invokeIsNeedJf(UnClearUnionFuliTaskActivity activity, String url) {
        activity.isNeedJf(url);
    }

    public static final void invokeReportMachineRecognition(UnClearUnionFuliTaskActivity activity, String url) {
        activity.reportMachineRecognition(url);
    }

    public static final WebView getWebView(UnClearUnionFuliTaskActivity activity) {
        return activity.webView;
    }

    public static final void invokeTouchWebView(UnClearUnionFuliTaskActivity activity, String url) {
        activity.onTouchWebView(url);
    }

    /**
     * onTouchView overwrites touchCount with this count, so the charge runnables pass touchCount
     * back unchanged.
     */
    public static final void invokeTouchView(UnClearUnionFuliTaskActivity activity, int count) {
        activity.onTouchView(count);
    }

    public static final int getTouchCount(UnClearUnionFuliTaskActivity activity) {
        return activity.touchCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_user_task);
        // initData looks up views from this layout, so setContentView must run first.
        initData();
    }

    private void initData() {
        // Start of the visit; onDestroy subtracts it to get the task time for the close report.
        openTime = System.currentTimeMillis();
        taskBean = (UserFuliTaskClickUpResponse) getIntent().getSerializableExtra("taskBean");
        String bottomStr = "";
        if (taskBean != null) {
            mPrint(this, TAG, "要打开的url = " + taskBean.getAdvurl());
            advUrl = taskBean.getAdvurl();
            exportUrl = taskBean.getExporturl();
            maxWaitTime = taskBean.getWaittimemax();
            //获取任务列表
            taskSteps = taskBean.getTaskstep();
            // Finished once the target count is reached, e.g. successnum 5 with turnindex 5 gives
            // true, with turnindex 4 gives false.
            taskFinished = taskBean.getSuccessnum() <= taskBean.getTurnindex();
            bottomStr = "阅读" + taskBean.getSuccessnum() + "篇即可获得" + taskBean.getReward() + "金币奖励，已阅读" + taskBean.getTurnindex() + "篇";

            //拆分url
            if (exportUrl != null) {
                // A comma-separated exporturl becomes a list, e.g. "a,b" gives [a, b]; one without
                // a comma becomes a one-element list.
                if (StringsKt.contains(exportUrl, ",", false)) {
                    splitUrls = StringsKt.split(exportUrl, new String[]{","}, false, 0);
                } else {
                    splitUrls = CollectionsKt.mutableListOf(new String[]{exportUrl});
                }
            }
            mPrint(this, TAG, "拆分的列表url count = " + (splitUrls != null ? splitUrls.size() : 0));
        }
        LinearLayout leftLayout = findViewById(R.id.tool_bar_back_layout);
        if (leftLayout != null) {
            leftLayout.setVisibility(View.VISIBLE);
            leftLayout.setOnClickListener(this);
        }
        webView = findViewById(R.id.union_user_task_webview_list);
        jfLayout = findViewById(R.id.union_user_task_jfview_list);
        bottomText = findViewById(R.id.union_user_task_bottom_text);
        // A finished task hides both the jf layout and the bottom text; otherwise the bottom text
        // appears only when a bean filled bottomStr.
        if (taskFinished) {
            jfLayout.setVisibility(View.GONE);
            bottomText.setVisibility(View.GONE);
        } else {
            jfLayout.setVisibility(View.VISIBLE);
            if (bottomStr.equals("")) {
                bottomText.setVisibility(View.GONE);
            } else {
                bottomText.setVisibility(View.VISIBLE);
                bottomText.setText(bottomStr);
            }
        }
        jfLayout.setJfTimerType(1);
        // The timer is capped at the bean's waittimemax, which stays 0 without a bean.
        jfLayout.setMaxTimerValue(maxWaitTime);
        jfLayout.setCurTimerValue(currentTimerValue);
        jfLayout.setOnTimerOverListener(new JifeiTimerOverListener(this));
        if (taskBean != null) {
            // Appending "" turns a null tip into the text "null".
            jfLayout.setShowToastText(taskBean.getTipmsg1() + "");
        } else {
            jfLayout.setShowToastText("点击喜欢的可以获得收益");
        }
        setupWebView();
        // The check keeps a second registration out, and a failure is only printed, so setup goes
        // on.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupWebView() {
        WebSettings webSetting = webView.getSettings();
        // The user agent is replaced only when replaceua is 1 and uavalue is non-empty; otherwise
        // the default stays.
        if (taskBean != null && taskBean.getReplaceua() == 1) {
            if (taskBean.getUavalue() != null && !"".equals(taskBean.getUavalue())) {
                mPrint(this, TAG, "后台的ua = " + taskBean.getUavalue());
                webSetting.setUserAgent(taskBean.getUavalue() + "");
            }
        }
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
        // The app cache has no size cap, and cache, databases and geolocation data each sit in a
        // private app directory that getDir creates if needed.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        File appCacheDir = this.getDir("appcache", Context.MODE_PRIVATE);
        webSetting.setAppCachePath(appCacheDir.getPath());
        File databaseDir = this.getDir("databases", Context.MODE_PRIVATE);
        webSetting.setDatabasePath(databaseDir.getPath());
        File geolocationDir = this.getDir("geolocation", Context.MODE_PRIVATE);
        webSetting.setGeolocationDatabasePath(geolocationDir.getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Listeners are attached before loadUrl, so the first page start already reaches isNeedJf.
        webView.setOnTouchListener(new WebViewTouchListener(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new PageLoadWebViewClient(this));
        webView.loadUrl(advUrl + "");
    }

    /**
     * 启动计费
     */
    private void onTouchView(int count) {
        // A finished task never starts the timer; otherwise the timer starts after 1000 ms with
        // the stored count.
        if (!taskFinished) {
            mPrint(this, TAG, "onTouchView::开始计费");
            this.touchCount = count;
            jfLayout.onStartDelayedTimerHandler(1000L, this.touchCount);
        } else {
            mPrint(this, TAG, "onTouchView::不能计费");
        }
    }

    /**
     * 处理网页点击事件
     */
    private void onTouchWebView(String url) {
        if (taskFinished) {
            mPrint(this, TAG, "onTouchWebView::已经完成了任务，不需要在后续了");
        } else if (!jfLayout.isSearchPage() && !jfLayout.isJfIng()) {
            mPrint(this, TAG, "onTouchWebView::可以计费了");
            touchCount += 1;
            // From 0, successive counted taps give 1, 2, 3 and then stay at 3.
            if (touchCount > 3) {
                touchCount = 3;
            }
            onTouchView(touchCount);
        } else {
            mPrint(this, TAG, "onTouchWebView::正在计费[" + jfLayout.isJfIng() + "],是搜索吗[" + jfLayout.isSearchPage() + "]");
        }
    }

    /**
     * 检测是否需要计费: the current step of taskstep decides; the last step, or the advertiser's
     * own page, starts the billing.
     */
    private void isNeedJf(String url) {
        mPrint(this, TAG, "isNeedJf::当前检测到url = " + url + ", 当前的完成的步数::[" + (stepIndex + 1) + "]");
        // Returns early when finished or without steps; past this point stepIndex must be a valid
        // index, which nextStep and the advertiser jump keep.
        if (taskFinished || taskSteps == null || taskSteps.size() == 0) {
            return;
        }
        int lastStep = taskSteps.size() - 1;
        UserFuliTaskClickUpResponse.TaskstepBean taskStepBean = taskSteps.get(stepIndex);
        // Appending "" makes null fields "null", so a null rule matches neither 匹配 nor 不匹配 and
        // such a URL is only logged.
        String matcherRuleStr = taskStepBean.getMatchrule() + "";
        String matcherContentStr = taskStepBean.getMatchcontent() + "";
        String matcherNoDescStr = taskStepBean.getNomatchdesc() + "";
        String matcherDescStr = taskStepBean.getMatchdesc() + "";
        // Each comma in the hint becomes a comma plus newline, e.g. "a,b" shows as "a," above "b".
        if (StringsKt.contains(matcherDescStr, ",", false)) {
            matcherDescStr = StringsKt.replace(matcherDescStr, ",", ",\n", false);
        }
        //判断是否是同一个广告商
        if (StringUtils.containsAny(url, taskBean != null ? taskBean.getAdvcompanyurl() : null)) {
            stepIndex = lastStep;
            // advcompanyrate 1 hides the jf layout and posts no charge; any other value shows the
            // advertiser message and charges after one second.
            if (taskBean != null && 1 == taskBean.getAdvcompanyrate()) {//不计费了
                jfLayout.setVisibility(View.GONE);
            } else {//计费
                jfLayout.setVisibility(View.VISIBLE);
                jfLayout.setShowToastText((taskBean != null ? taskBean.getAdvcompanyurlmsg() : null) + "");
                new Handler().postDelayed(new AdvertiserPageChargeRunnable(this), 1000);
            }
            // The URL is recorded in both cases, with no separator, unlike nextStep's trailing
            // comma.
            matchedUrls += url;
        } else if (StringsKt.contains(matcherContentStr, ",", false)) {
            List<String> urlList = StringsKt.split(matcherContentStr, new String[]{","}, false, 0);
            boolean containUrl = StringUtils.matchesAnyRegex(urlList, url);
            mPrint(this, TAG, "isNeedJf::要求[" + matcherRuleStr + "],匹配到了吗?::" + containUrl);
            if ("匹配".equals(matcherRuleStr)) {
                if (containUrl) {
                    jfLayout.setShowToastText(matcherDescStr + "");
                    if (stepIndex == lastStep) {//最后一个了
                        matchedUrls += url;
                        // After 1000 ms the runnable clears search-page mode and calls onTouchView
                        // with touchCount as it is then.
                        new Handler().postDelayed(new ListMatchChargeRunnable(this), 1000);
                    } else {
                        nextStep(url, lastStep);
                    }
                } else {
                    // In the list branch a miss under 匹配 changes only the hint; search-page mode
                    // is left as it is, unlike the single-pattern branch.
                    jfLayout.setShowToastText(matcherNoDescStr + "");
                }
            } else if ("不匹配".equals(matcherRuleStr)) {
                if (containUrl) {
                    jfLayout.setShowToastText(matcherNoDescStr + "");
                    // Search-page mode blocks tap counting in onTouchWebView and the timer restart
                    // in onRestart until a charge runnable clears it.
                    jfLayout.setSearchPage(true);
                } else {
                    jfLayout.setShowToastText(matcherDescStr + "");
                    if (stepIndex == lastStep) {//最后一个了
                        matchedUrls += url;
                        new Handler().postDelayed(new ListMismatchChargeRunnable(this), 1000);
                    } else {
                        nextStep(url, lastStep);
                    }
                }
            }
        } else {
            // Without a comma the whole matchcontent is one pattern; the same two rules apply as
            // in the list branch.
            boolean containUrl = StringUtils.matchesRegex(matcherContentStr, url);
            mPrint(this, TAG, "isNeedJf::要求[" + matcherRuleStr + "],匹配到了吗?::" + containUrl);
            if ("匹配".equals(matcherRuleStr)) {
                if (containUrl) {
                    jfLayout.setShowToastText(matcherDescStr + "");
                    if (stepIndex == lastStep) {//最后一个了
                        matchedUrls += url;
                        new Handler().postDelayed(new SingleMatchChargeRunnable(this), 1000);
                    } else {
                        nextStep(url, lastStep);
                    }
                } else {
                    jfLayout.setShowToastText(matcherNoDescStr + "");
                    jfLayout.setSearchPage(true);
                }
            } else if ("不匹配".equals(matcherRuleStr)) {
                if (containUrl) {
                    jfLayout.setShowToastText(matcherNoDescStr + "");
                    jfLayout.setSearchPage(true);
                } else {
                    jfLayout.setShowToastText(matcherDescStr + "");
                    if (stepIndex == lastStep) {//最后一个了
                        matchedUrls += url;
                        new Handler().postDelayed(new SingleMismatchChargeRunnable(this), 1000);
                    } else {
                        nextStep(url, lastStep);
                    }
                }
            }
        }
    }

    /**
     * A step that is not the last one matched: no billing on this page, go on to the next step.
     */
    private void nextStep(String url, int lastStep) {
        // Records the URL and blocks charging on this page; e.g. with three steps, index 0 moves
        // to 1, while index 2 stays 2 because of the cap.
        matchedUrls += url + ",";
        jfLayout.setSearchPage(true);
        stepIndex = Math.min(stepIndex + 1, lastStep);
    }

    /**
     * Turns the request into JSON, encodes it with the encoder for the user token, wraps it in
     * BaseRequest and posts that JSON without blocking; the callback gets the result.
     */
    private void post(String url, Object request, org.xutils.common.Callback.CommonCallback<String> callback) {
        String requestStr = new Gson().toJson(request);
        BaseRequest baseRequest = new BaseRequest(CodecUtils.getEncoder(token.getValue()).encode(requestStr));
        String requestStrJson = new Gson().toJson(baseRequest);
        mPrint(this, TAG, "上报数据::json=" + requestStrJson);
        RequestParams httpRequest = new RequestParams(url);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setHeader("Accept", "application/json");
        httpRequest.setAsJsonContent(true);
        httpRequest.setBodyContent(requestStrJson);
        x.http().post(httpRequest, callback);
    }

    /**
     * 上报停留时间 (the charge report)
     */
    private void reportStayTime() {
        if (taskBean != null) {
            // Foreground time is the time since the last onResume plus earlier intervals; e.g.
            // 30000 ms accumulated and resumed 12000 ms ago gives 42000.
            pauseTime = System.currentTimeMillis();
            long totalStayTime = pauseTime - mStartTime + accumulatedStayTime;
            mPrint(this, TAG, "当前页面的停留时间:" + totalStayTime + " , 计费地址: url = " + taskBean.getJifeiurl());
            // Every value is sent as a string; the last one is the send time in milliseconds.
            post(taskBean.getJifeiurl(), new UserFuliTaskJFRequest(taskBean.getPid() + "", StringUtils.getOpenId(), totalStayTime + "", taskBean.getListtime() + "", System.currentTimeMillis() + ""), new ChargeResponseCallback(this));
        }
    }

    /**
     * 上报是否是机器识别的记录
     */
    private void reportMachineRecognition(String url) {
        if (taskBean != null) {
            // Goes to the fixed log-report URL with an empty task time and the triggering URL in
            // the URL slot; PageLoadWebViewClient calls it once per matching resource request.
            post(AppUrl.Companion.getAPP_FULI_TASK_LOG_REPORT_URL(), new UserFuliTaskCloseRequest(taskBean.getPid() + "", StringUtils.getOpenId(), taskBean.getListtime() + "", "", url + ""), new MachineRecognitionCallback(this, url));
        }
    }

    /**
     * 退出页面的时候，上报一次数据，以匹配的广告链接地址
     */
    private void reportTaskEnd(long taskTime) {
        if (taskBean != null) {
            // taskTime is wall-clock time since initData, including time in the background, unlike
            // the billed stay time.
            post(taskBean.getCloseurl(), new UserFuliTaskCloseRequest(taskBean.getPid() + "", StringUtils.getOpenId(), taskBean.getListtime() + "", taskTime + "", matchedUrls + ""), new TaskEndReportCallback(this, taskTime));
        }
    }

    /**
     * 刷新任务奖励
     */
    @Subscribe
    public final void refreshTaskTurnNum(ResultCount resultCount) {
        // Receives events while registered, from initData until onDestroy. turnindex takes the
        // event's trun count, and only the views change while taskFinished stays as it was; e.g. 5
        // of 5 hides both views, 3 of 5 shows "已阅读3篇".
        if (resultCount != null && taskBean != null) {
            taskBean.setTurnindex(resultCount.getTrunNum());
            if (resultCount.getTrunNum() >= resultCount.getSucNum()) {
                jfLayout.setVisibility(View.GONE);
                bottomText.setVisibility(View.GONE);
            } else {
                jfLayout.setVisibility(View.VISIBLE);
                bottomText.setText("阅读" + taskBean.getSuccessnum() + "篇即可获得" + taskBean.getReward() + "金币奖励，" + "已阅读" + taskBean.getTurnindex() + "篇");
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the timer after a return from the background only when the task is unfinished,
        // the layout is visible, the view has not finished and the page is not a search page.
        if (!taskFinished && jfLayout.getVisibility() == View.VISIBLE) {
            if (!jfLayout.getJfFinishFlag() && !jfLayout.isSearchPage()) {
                jfLayout.onStartDelayedTimerHandler(1000, touchCount);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens a foreground interval for the stay-time sum.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jfLayout.onStopTimerHandler();
        // Adds this interval, e.g. resumed at 1000 and paused at 6000 adds 5000 ms.
        accumulatedStayTime += (System.currentTimeMillis() - mStartTime);
    }

    @Override
    protected void onClickView(View v) {
        if (v != null && v.getId() == R.id.tool_bar_back_layout) {
            // Finishing leads to onDestroy, which sends the close report.
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            closeTime = System.currentTimeMillis();
            // The close report goes out here, so the task time spans from initData to destruction.
            reportTaskEnd(closeTime - openTime);
            // Cookies are cleared only when clearcookie is 1; session cookies go without a
            // callback, then everything is flushed to storage.
            if (taskBean != null && taskBean.getClearcookie() == 1) {
                //清除cookie
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(new CookieRemovalCallback(this));
                cookieManager.removeSessionCookies(null);
                cookieManager.flush();
            }
        } catch (Exception e) {
            // Failures are only printed, so unregistering and WebView teardown still run.
            e.printStackTrace();
        }
        // Unregistering stops ResultCount events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            try {
                ViewParent parent = webView.getParent();
                // The WebView leaves its parent before destroy; removeAllViews on the parent also
                // drops its other children.
                if (parent instanceof ViewGroup) {//将webview从父容器中移除
                    ((ViewGroup) parent).removeAllViews();
                }
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
