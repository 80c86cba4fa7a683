/*
 * Hosts a WebView for a single task. It takes the task from the "taskBean" intent extra, loads its
 * ad URL, and sorts each loaded URL into a list, article or ad page. Each kind toggles the mJfView
 * timer widget and a progress tip differently. Visible time is summed across onResume/onPause and
 * posted, encoded, when onJfFinished is called. A close report carrying the whole lifetime is
 * posted from onDestroy. Progress arrives as EventBus ResultCount events. The companion object
 * lets the helper listeners and clients read this private state and call these private methods.
 */
package com.evlelia.qmeiw.activity.task.remote

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.base.BaseActivity
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.model.ResultCount
import com.evlelia.qmeiw.net.request.UserFuliTaskCloseRequest
import com.evlelia.qmeiw.net.request.UserFuliTaskJFRequest
import com.evlelia.qmeiw.net.response.UserFuliTaskClickUpResponse
import com.evlelia.share.utils.CodecUtils
import com.evlelia.share.utils.StringUtils
import com.evlelia.qmeiw.widget.remote.CustomJfLayout
import com.google.gson.Gson
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 联盟任务-web页面的承载activity
 */
class UnionWebListActivity : BaseActivity(), View.OnClickListener {

    //联盟的页面
    private lateinit var mWebView: WebView
    private lateinit var mJfView: CustomJfLayout
    private lateinit var mBottomText: TextView

    /**
     * Built from exporturl split on commas and stays null when the task or exporturl is null;
     * checkPageType treats any URL containing one of these entries as a list page.
     */
    private var urlList: List<String>? = null //广告url的列表
    private var taskBean: UserFuliTaskClickUpResponse? = null
    /**
     * Set when data is initialised; onDestroy subtracts it to get the lifetime passed to
     * reportTaskClose, which includes time spent in the background.
     */
    private var createTime = 0L
    private var curWaitTime: Int = 0
    /**
     * The value handed to onStartDelayedTimerHandler; startJfTimer and the companion's
     * setCurTimerValue write it, and onRestart resumes the timer from it.
     */
    private var curTimerValue: Int = 0
    /**
     * -1 means list, 0 means article and 1 means ad, all set by checkPageType; only 1 lets
     * startJfTimer or onRestart start the timer.
     */
    private var pageType = 0 //标识页面是列表还是广告页面
    /**
     * For example, successnum 5 with turnindex 5 gives true at start; refreshTaskTurnNum can also
     * set it later.
     */
    private var taskFinished: Boolean = false//任务达成的标识
    /**
     * Set in onResume; onPause adds the time since then to totalStayTime.
     */
    private var mStartTime: Long = 0
    private val TAG = "UnionWebListActivity"
    /**
     * The first URL loaded; checkPageType compares each new URL against it by exact equality.
     */
    private var advUrl: String = ""
    private var exportUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_union_web_list)

        //获取数据
        initTaskData()
    }

    private fun initTaskData() {
        createTime = System.currentTimeMillis()
        // The nullable cast means a missing extra leaves taskBean null; then no URLs, tip or UA
        // override are set, and the bottom text stays hidden.
        taskBean = intent.getSerializableExtra("taskBean") as UserFuliTaskClickUpResponse?

        var tipStr = ""

        taskBean?.let {
            mPrint(this@UnionWebListActivity, TAG, "要打开的url = ${it.advurl}")
            advUrl = it.advurl
            exportUrl = it.exporturl
            // Assigns the property declared further down; it is read when the timer maximum is
            // configured below.
            maxWaitTime = it.waittimemax
            // Completion is judged from the server counts at open time, before any EventBus update
            // arrives.
            taskFinished = it.successnum <= it.turnindex
            tipStr = "阅读${it.successnum}篇即可获得${it.reward}金币奖励，已阅读${it.turnindex}篇"
            if (exportUrl != null) {
                if (exportUrl!!.contains(",")) {
                    mPrint(this@UnionWebListActivity, TAG, "包含，")
                    // For example, "a.com/l1,b.com/l2" gives two entries, so either path marks a
                    // page as a list.
                    urlList = exportUrl!!.split(",")
                } else {
                    mPrint(this@UnionWebListActivity, TAG, "不包含，")
                    // A value without commas becomes a one-entry list, so the same containsAnyOf
                    // check works either way.
                    urlList = mutableListOf(exportUrl!!)
                }
            }

            mPrint(this@UnionWebListActivity, TAG, "拆分的列表url count = ${urlList?.size ?: 0}")
        }

        findViewById<LinearLayout>(R.id.tool_bar_back_layout)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.tool_bar_back_layout)?.setOnClickListener(this@UnionWebListActivity)//返回键

        mWebView = findViewById(R.id.webView)
        mJfView = findViewById(R.id.jfView)
        mBottomText = findViewById(R.id.bottomText)

        // A finished task hides both views; otherwise the tip is shown only when a task was
        // present to build it.
        if (taskFinished) {
            mJfView.visibility = View.GONE
            mBottomText.visibility = View.GONE
        } else {
            mJfView.visibility = View.VISIBLE

            if (tipStr == "") {
                mBottomText.visibility = View.GONE
            } else {
                mBottomText.visibility = View.VISIBLE
                mBottomText.text = tipStr
            }
        }

        //设置计费样式的数据
        mJfView.setJfTimerType(1)
        mJfView.setMaxTimerValue(maxWaitTime)
        mJfView.setCurTimerValue(curWaitTime)
        taskBean?.let { mJfView.setShowToastText(it.tipmsg1) }

        mJfView.setOnTimerOverListener(JifeiTimerOverListener(this@UnionWebListActivity))
        // This call replaces the tip set just above, falling back to a fixed prompt when there is
        // no task.
        taskBean?.let { mJfView.setShowToastText("${it.tipmsg1}") } ?: run { mJfView.setShowToastText("点击喜欢的可以获得收益") }
        // Must run after the views are bound, because initWebView reads mWebView.
        initWebView()

        //注册接收任务达成的通知
        try {
            // EventBus rejects registering the same subscriber twice, so the check guards against
            // repeated initialisation.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)// 注册
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 启动timer服务
     * @param timerValue
     */
    private fun startJfTimer(timerValue: Int) {
        // Starts the timer only on an ad page of an unfinished task, and stores the value so
        // onRestart can resume from it.
        if (pageType == 1 && !taskFinished) { //是广告，那么启动计费
            curTimerValue = timerValue
            mJfView.onStartDelayedTimerHandler(1000, curTimerValue)
        }
    }

    /**
     * Fetched on first use by a report and then cached for the activity's life; it keys the
     * CodecUtils encoder for both reports.
     */
    private val mToken: String by lazy {
        UserTokenProvider.INSTANCE.invoke()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWebView() {
        //初始化webView的配置
        val webSettings = mWebView.settings
        mPrint(this@UnionWebListActivity, TAG, "获取的设置之前的ua = ${webSettings.userAgentString}")
        // The user agent is replaced only when replaceua is 1 and uavalue is neither null nor
        // empty; it is logged before and after.
        if (taskBean != null) {
            //如果是替换ua，并且接口ua值不为空且不为""，那么替换ua
            if (taskBean!!.replaceua == 1 && taskBean!!.uavalue != null && "" != taskBean!!.uavalue) {
                mPrint(this@UnionWebListActivity, TAG, "后台的ua = ${taskBean!!.uavalue}")
                webSettings.setUserAgent("${taskBean!!.uavalue}")
            }
        }
        mPrint(this@UnionWebListActivity, TAG, "获取的设置之后的ua = ${webSettings.userAgentString}")
        webSettings.allowFileAccess = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS//NARROW_COLUMNS:减少占用屏幕宽度
        webSettings.setSupportZoom(false)//缩放
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(false)
        //缓存
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        //开启定位
        webSettings.setGeolocationEnabled(true)
        webSettings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        // The cache, database and geolocation stores live in private app directories created by
        // getDir.
        val appCachePath = getDir("appcache", MODE_PRIVATE)
        webSettings.setAppCachePath(appCachePath.path)
        val databasePath = getDir("databases", MODE_PRIVATE)
        webSettings.setDatabasePath(databasePath.path)
        val geoPath = getDir("geolocation", MODE_PRIVATE)
        webSettings.setGeolocationDatabasePath(geoPath.path)
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND

        // Each listener and client receives this activity and reaches its state through the
        // companion accessors.
        mWebView.setOnTouchListener(UnionWebTouchListener(this@UnionWebListActivity))
        mWebView.setDownloadListener(UnionWebDownloadListener(this@UnionWebListActivity))//下载监听设置
        mWebView.webChromeClient = UnionWebChromeClient(this@UnionWebListActivity)//加载进度
        mWebView.webViewClient = UnionWebViewClient(this@UnionWebListActivity)
        //加载网页
        mWebView.loadUrl("${advUrl}")
    }

    /**
     * The last URL passed to checkPageType, exposed through getCurrentUrl.
     */
    private var currentUrl = ""

    /**
     * WebView加载网址后的回调
     */
    private fun checkPageType(url: String) {
        currentUrl = url

        if (url != advUrl) {
            //注意是分割列表逗号,结尾
            if (StringUtils.containsAnyOf(url, urlList)) {
                mPrint(this@UnionWebListActivity, TAG, "onReceivedTitle::是列表")
                // When the task is already finished, pageType keeps its previous value and only
                // the views are hidden.
                if (!taskFinished) {
                    //不是已经完成的情况下
                    pageType = -1
                    mJfView.visibility = View.VISIBLE
                    mJfView.setSearchPage(true)//因为是加载的搜索的url地址
                    mJfView.setShowToastText("${taskBean?.tipmsg1}")
                } else {
                    //已经达成任务的情况下
                    mJfView.visibility = View.GONE
                    mBottomText.visibility = View.GONE
                }
            } else if (url.contains("/detail/")) {
                mPrint(this@UnionWebListActivity, TAG, "onReceivedTitle::是文章")
                mJfView.visibility = View.GONE
                mBottomText.visibility = View.GONE
                // On article pages the timer widget is hidden, and startJfTimer will not start it.
                pageType = 0
            } else {
                //进入广告计费规则-是广告
                mPrint(this@UnionWebListActivity, TAG, "onReceivedTitle::是广告")
                // pageType becomes 1 even when the widget is not updated below, for example when
                // interceptdomain is null or empty.
                pageType = 1

                if (!taskFinished && taskBean != null && pageType == 1) {
                    //计费还有剩余时间，没有达到最大计费时长，才开启计费

                    if (!mJfView.getJfFinishFlag()) {
                        val interceptStr = taskBean!!.interceptdomain
                        if (interceptStr != null) {
                            //干扰页面地址不为空
                            if (interceptStr.isNotEmpty()) {
                                // Items are checked in order, and each non-matching item sets the
                                // landing state until a match returns. With "a,b" and a URL
                                // containing b, the landing tip is set for a, then b switches to
                                // the intercept tip and returns. With neither matched, the landing
                                // state stays.
                                for (item in interceptStr.split(",")) {
                                    mPrint(this@UnionWebListActivity, TAG, "是广告::onReceivedTitle::item=$item")
                                    if (url.contains(item)) {
                                        //干扰页面，不计费
                                        mPrint(this@UnionWebListActivity, TAG, "是广告::onReceivedTitle::是搜索")
                                        if (taskBean != null) {
                                            //显示计费图标
                                            mJfView.visibility = View.VISIBLE
                                            mJfView.setSearchPage(true)//标识是搜索的url地址
                                            val intercepttip: String = "${taskBean!!.intercepttip}"
                                            mJfView.setShowToastText(intercepttip)
                                            return
                                        }
                                    } else {
                                        //是落地页
                                        mPrint(this@UnionWebListActivity, TAG, "是广告::onReceivedTitle::是落地页")
                                        if (taskBean != null) {
                                            mJfView.visibility = View.VISIBLE
                                            mJfView.setSearchPage(false)//标识是落地页
                                            val tipMsg: String = taskBean!!.tipmsg2
                                            // Breaks the tip after each comma, so "x,y" shows as
                                            // "x," and "y" on two lines.
                                            val tipStr = tipMsg.replace(",", ",\n")
                                            mJfView.setShowToastText("$tipStr")
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }
        } else {
            //是加载的url，理解为列表
            mPrint(this@UnionWebListActivity, TAG, "onReceivedTitle::是加载的url，理解为列表")
            // Reloading advUrl is handled exactly like a list page.
            if (!taskFinished) {
                //不是已经完成的情况下
                pageType = -1
                mJfView.visibility = View.VISIBLE
                mJfView.setSearchPage(true)//因为是加载的搜索的url地址
                mJfView.setShowToastText("${taskBean?.tipmsg1}")
            } else {
                //已经达成任务的情况下
                mJfView.visibility = View.GONE
                mBottomText.visibility = View.GONE
            }
        }

    }


    /**
     * 上报停留时间
     */
    private var pauseTime: Long = 0
    /**
     * The sum of earlier visible intervals, added to in onPause.
     */
    private var totalStayTime: Long = 0

    /**
     * The reported time is now minus mStartTime plus totalStayTime. For example, with a resume at
     * 10,000 ms, 5,000 ms already summed and now at 40,000 ms, it reports 35,000. It is only
     * reached through the companion's onJfFinished.
     */
    private fun reportStayTime() {
        taskBean?.let {
            pauseTime = System.currentTimeMillis()
            val allStayTime = pauseTime - mStartTime + totalStayTime
            mPrint(this@UnionWebListActivity, TAG, "当前页面的停留时间:$allStayTime , ${allStayTime / 1000}")
            val jifeiurl = it.jifeiurl

            mPrint(this@UnionWebListActivity, TAG, "计费地址: url = $jifeiurl")

            // The arguments are positional: pid, open id, stay milliseconds, listtime and the
            // current timestamp.
            val taskRequest = UserFuliTaskJFRequest(
                "${it.pid}",
                StringUtils.getOpenId(),
                "$allStayTime",
                "${it.listtime}",
                "${System.currentTimeMillis()}"
            )

            // The request is serialised to JSON, encoded with the token-keyed encoder and wrapped
            // in BaseRequest; that wrapper is serialised again to form the body.
            val reportRequest = BaseRequest(
                CodecUtils.getEncoder(mToken).encode(Gson().toJson(taskRequest))
            )

            val json = Gson().toJson(reportRequest)
            mPrint(this@UnionWebListActivity, TAG, "上报数据::json=${json}")

            val request = org.xutils.http.RequestParams(jifeiurl)
            request.setHeader("Content-Type", "application/json")
            request.setHeader("Accept", "application/json")
            request.setAsJsonContent(true)
            request.setBodyContent(json)

            // The post is asynchronous, and its response goes to JifeiCallback.
            org.xutils.x.http().post(request, JifeiCallback(this@UnionWebListActivity))
        }

    }

    /**
     * Only the toolbar back layout is handled, and it closes the activity.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.tool_bar_back_layout -> {
                finish()
            }
        }
    }

    /**
     * Comes from waittimemax and becomes the widget's maximum timer value.
     */
    private var maxWaitTime: Int = 0
    override fun onRestart() {
        super.onRestart()
        // The timer resumes only when the widget is visible, not finished and on an ad page;
        // onPause stopped it.
        if (mJfView.visibility == View.VISIBLE) {
            //是广告，有或者没有计费规则都是显示的
            if (!mJfView.getJfFinishFlag() && pageType == 1) {//判断没有达到最大计费时长，判断是广告
                mJfView.onStartDelayedTimerHandler(1000, curTimerValue)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        mStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // The timer stops while the activity is hidden, and the visible interval is added to the
        // total.
        mJfView.onStopTimerHandler()

        val cTime = System.currentTimeMillis()
        totalStayTime += (cTime - mStartTime)

    }

    private var destroyTime: Long = 0

    /**
     * The WebView is torn down first, then the close report is sent. Cookies are cleared after
     * super.onDestroy when clearcookie is 1, and EventBus unregistration comes last.
     */
    override fun onDestroy() {

        try {
            // The WebView is detached from its parent before destroy; failures are only printed.
            val parent = mWebView.parent
            (parent as? ViewGroup)?.removeAllViews()
            mWebView.removeAllViews()
            mWebView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        destroyTime = System.currentTimeMillis()

        // For example, created at 1,000 ms and destroyed at 61,000 ms reports 60,000.
        reportTaskClose(destroyTime - createTime)

        super.onDestroy()

        taskBean?.let {
            if (it.clearcookie == 1) {
                //清除cookie
                try {
                    val cookieManager: CookieManager = CookieManager.getInstance()
                    // removeAllCookies reports through CookieValueCallback, session cookies are
                    // removed without a callback, and flush persists the change.
                    cookieManager.removeAllCookies(CookieValueCallback(this@UnionWebListActivity))

                    cookieManager.removeSessionCookies(null)
                    cookieManager.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        try {
            // This matches the registration in data initialisation, so the destroyed activity no
            // longer receives events.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 任务上报
     *
     */
    private fun reportTaskClose(stayTime: Long) {
        taskBean?.let {
            val closeUrl = it.closeurl //这是上报任务关闭的地址
            val closeRequest = UserFuliTaskCloseRequest(
                "${it.pid}",
                StringUtils.getOpenId(),
                "${it.listtime}",
                "$stayTime",
                ""
            )

            val reportRequest = BaseRequest(
                CodecUtils.getEncoder(mToken).encode(Gson().toJson(closeRequest))
            )

            val json = Gson().toJson(reportRequest)
            mPrint(this@UnionWebListActivity, TAG, "任务结束上报数据::json=${json}")
            val request = org.xutils.http.RequestParams(closeUrl)
            request.setHeader("Content-Type", "application/json")
            request.setHeader("Accept", "application/json")
            request.setAsJsonContent(true)
            request.setBodyContent(json)


            org.xutils.x.http().post(request, TaskReportCallback(this@UnionWebListActivity, stayTime))
        }
    }


    /**
     * 任务达成刷新任务进度
     * @param resultCount
     */
    @Subscribe
    fun refreshTaskTurnNum(resultCount: ResultCount?) {
        resultCount?.let {
            val tmpTurnNum = it.trunNum
            taskBean?.let {
                it.turnindex = tmpTurnNum
                if (tmpTurnNum >= resultCount.sucNum) {
                    //达到最大值
                    taskFinished = true
                    mJfView.visibility = View.GONE
                    mBottomText.visibility = View.GONE
                } else {
                    //没有达到最大值
                    mJfView.visibility = View.VISIBLE
                    mBottomText.text = "阅读${it.successnum}篇即可获得${it.reward}金币奖励，已阅读${it.turnindex}篇"
                }
            }

        }
    }

    /**
     * Accessors for the Java helpers of this package (touch listener, clients, callbacks).
     */
    companion object {
        @JvmStatic
        fun logFor(activity: UnionWebListActivity, context: Activity, tag: String, msg: String) = activity.mPrint(context, tag, msg)

        @JvmStatic
        fun getLogTag(activity: UnionWebListActivity): String = activity.TAG

        @JvmStatic
        fun getJfView(activity: UnionWebListActivity): CustomJfLayout = activity.mJfView

        @JvmStatic
        fun addJifeiViewFor(activity: UnionWebListActivity, msg: String) = activity.addJifeiView(msg)

        @JvmStatic
        fun getTaskBean(activity: UnionWebListActivity): UserFuliTaskClickUpResponse? = activity.taskBean

        /**
         * The only path to reportStayTime.
         */
        @JvmStatic
        fun onJfFinished(activity: UnionWebListActivity) = activity.reportStayTime()

        @JvmStatic
        fun getPageType(activity: UnionWebListActivity): Int = activity.pageType

        @JvmStatic
        fun isTaskFinished(activity: UnionWebListActivity): Boolean = activity.taskFinished

        @JvmStatic
        fun getCurTimerValue(activity: UnionWebListActivity): Int = activity.curTimerValue

        @JvmStatic
        fun setCurTimerValue(activity: UnionWebListActivity, value: Int) {
            activity.curTimerValue = value
        }

        /**
         * Still subject to startJfTimer's ad-page and unfinished checks.
         */
        @JvmStatic
        fun startJfTimerFor(activity: UnionWebListActivity, timerValue: Int) = activity.startJfTimer(timerValue)

        @JvmStatic
        fun getWebView(activity: UnionWebListActivity): WebView = activity.mWebView

        @JvmStatic
        fun getCurrentUrl(activity: UnionWebListActivity): String = activity.currentUrl

        /**
         * The string template turns a null URL into "null", which is then classified like any
         * other URL.
         */
        @JvmStatic
        fun checkPageTypeFor(activity: UnionWebListActivity, url: String?) = activity.checkPageType("$url")
    }

}
