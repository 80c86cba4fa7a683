/*
 * Shows an article web page in an AppWebView and links it to native comments, sharing, collecting
 * and a newbie guide. The "loadUrl" intent extra supplies the page and its query parameters.
 * initView reads them, then initWebView sets a login cookie, configures the WebView and loads the
 * page. The page calls native code through the "mobile" JavaScript interface, and native code
 * calls back into it with javascript: URLs. Network calls post a Gson-serialized BaseRequest as
 * "jdata" to AppUrl.APP_REQUEST_URL, with an opttype, and hand this activity to the callback.
 * EventBus is registered in initView and unregistered in onDestroy.
 */
package com.evlelia.qmeiw.activity.web

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.TextView
import com.app.hubert.guide.core.Controller
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.base.BaseActivity
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.model.RedPacketEvent
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.AddCommentRequest
import com.evlelia.qmeiw.net.request.ArticelCollectRequest
import com.evlelia.qmeiw.net.request.ArticleCommentNumRequest
import com.evlelia.qmeiw.net.response.CommentListOneResponse
import com.evlelia.qmeiw.net.response.CommentListTwoResponse
import com.evlelia.share.utils.AndroidJsUtils
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.StringUtils
import com.evlelia.share.utils.UIHelper
import com.evlelia.qmeiw.widget.AppWebView
import com.evlelia.qmeiw.widget.CommentDialog
import com.evlelia.qmeiw.widget.ShareBottomDialog
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements ShareBottomDialog.OnShareBoardClickListener so the share sheet opened by
 * showShareDialog reports the chosen channel to onShareTargetClick.
 */
class WebDetailActivity : BaseActivity(), ShareBottomDialog.OnShareBoardClickListener {

    /**
     * Assigned in initView before the URL is checked, so onDestroy can still reach it when the
     * page closes for a missing URL.
     */
    lateinit var webDetailLayout: AppWebView

    /**
     * Kept as a field, while the object registered on the web view as "mobile" is a separate
     * AndroidJsUtils created in initWebView.
     */
    private lateinit var androidJsUtils: AndroidJsUtils
    /**
     * Read once in initView and placed in the cookie value and in every request body this class
     * sends.
     */
    private var openId = ""
    var loadUrl: String? = ""
    /**
     * Holds "0" when the URL has no articleID parameter, and that value is then sent in the
     * comment, collect and count requests.
     */
    private var articleId = "0"
    /**
     * Passed as the second argument of initAndroidShareParmFunc on every share call.
     */
    var articleVideo = "0"
    private var readTitle = "每阅读"
    private var readPrice = ""
    private var readUnit = ""
    /**
     * Written from outside through setShareText; showShareDialog appends "" to it, so a null value
     * reaches the dialog as the text "null".
     */
    private var shareText: String? = ""
    /**
     * Stays empty until a channel is picked while sharePending is true; onResume resets it to
     * empty.
     */
    private var shareChannel = ""
    /**
     * Together with a non-empty shareChannel, this makes the next onResume show the share reward
     * dialog once.
     */
    var sharePending = false

    /**
     * Removed before the share dialog opens, so the guide overlay and the dialog are never both on
     * screen.
     */
    private var guideHelper: Controller? = null
    private var commentType = 0

    private val TAG = "WebDetailActivity"

    companion object {
        @JvmStatic
        fun getTag(activity: WebDetailActivity): String = activity.TAG

        @JvmStatic
        fun setShareText(activity: WebDetailActivity, text: String?) {
            activity.shareText = text
        }

        @JvmStatic
        fun setCommentType(activity: WebDetailActivity, type: Int) {
            activity.commentType = type
        }

        @JvmStatic
        fun addCommentFromBridge(activity: WebDetailActivity, type: Int, content: String, cid: String) {
            activity.addComment(type, content, cid)
        }

        @JvmStatic
        fun showShareDialog(activity: WebDetailActivity) {
            activity.showShareDialog()
        }

        @JvmStatic
        fun setGuideHelper(activity: WebDetailActivity, controller: Controller?) {
            activity.guideHelper = controller
        }
    }

    fun getTag(): String = TAG

    /**
     * Delegates to mPrint, the same logger showArticleShareGuide uses.
     */
    fun printLog(activity: Activity, tag: String, msg: String) {
        mPrint(activity, tag, msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_detail)
        initView()
        // A reply box restored after re-creation no longer knows its comment, so it is closed.
        (supportFragmentManager.findFragmentByTag("commentDialog") as? CommentDialog)?.dismissAllowingStateLoss()
    }

    /**
     * 初始化布局
     */
    fun initView() {

        // The isRegistered check avoids a second registration if initView runs again, and any
        // exception from registering is ignored so the page still loads.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
        }

        webDetailLayout = findViewById(R.id.web_detail_layout)
        androidJsUtils = AndroidJsUtils(this, this, false)

        openId = StringUtils.getOpenId()

        /**
         * 获取传递的链接
         */
        loadUrl = intent?.getStringExtra("loadUrl")

        if (loadUrl != null) {

            val uri = Uri.parse(loadUrl)

            if (uri != null) {

                // Each parameter falls back to a default. For example, "?articleID=42&artvideo=1"
                // gives articleId "42", readPrice "0" and articleVideo "1".
                articleId = uri!!.getQueryParameter("articleID") ?: "0"
                readPrice = uri!!.getQueryParameter("read_price") ?: "0"
                // The unit is URL-decoded, and the same default is used when the parameter is
                // missing or decoding returns null.
                readUnit = StringUtils.urlDecode(uri!!.getQueryParameter("read_unit") ?: "毛") ?: "毛"
                articleVideo = uri!!.getQueryParameter("artvideo") ?: "0"

            }

            findViewById<TextView>(R.id.tool_bar_normal_menu)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tool_bar_back_layout).visibility = View.VISIBLE

            // This activity is the click listener for these views; onClickView dispatches on their
            // ids.
            findViewById<LinearLayout>(R.id.tool_bar_back_layout).setOnClickListener(this)

            findViewById<LinearLayout>(R.id.ll_article_share_pyq)?.setOnClickListener(this)
            findViewById<LinearLayout>(R.id.ll_article_share_wx)?.setOnClickListener(this)

            // The toolbar menu item is handled as the collect action in onClickView.
            findViewById<TextView>(R.id.tool_bar_normal_menu)?.setOnClickListener(this)

            // Runs only when loadUrl is non-null; initWebView then checks again for an empty
            // string.
            initWebView()

        } else {
            /**
             * 出现问题退出页面
             */
            UIHelper.getInstance().onPageLoadFailed(this)
            this.finish()
        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {

        // An empty URL also closes the page; the cookie setup below runs only for a non-empty URL.
        if (loadUrl == null || loadUrl == "") {
            UIHelper.getInstance().onPageLoadFailed(this)
            this.finish()
        } else {

            val cookieManager = CookieManager.getInstance()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets the web view accept cookies set by other domains embedded in the page.
                cookieManager.setAcceptThirdPartyCookies(webDetailLayout, true)
            }

            // Used only in the log line below; the cookies themselves are set by the next two
            // calls.
            var cookieString = AppConfig.getCookieKey() + "=" + openId + "!android!" + DeviceUtils.getVersionCode() + "; domain=" + AppUrl.COMDOMAIN

            LogUtils.d(TAG, "cookieString = ${cookieString}")
            // The value takes the form key=openId!android!versionCode, so openId "abc" with
            // version code 25 gives "<key>=abc!android!25".
            cookieManager!!.setCookie(loadUrl, AppConfig.getCookieKey() + "=" + openId + "!android!" + DeviceUtils.getVersionCode())
            // Passes the domain as its own cookie string for the same URL.
            cookieManager!!.setCookie(loadUrl, "domain=" + AppUrl.COMDOMAIN)

            // Cookies are written to storage before the page loads, with CookieSyncManager before
            // Lollipop and flush() after it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this)
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }

            // Read back only so the log shows which cookies the URL will send.
            var cokie = CookieManager.getInstance().getCookie(loadUrl)

            LogUtils.d(TAG, "加载url 测试cookie = $cokie")
        }

        /**
         * 设置浏览器参数
         */
        val webSettings = webDetailLayout.settings
        //设置浏览器参数
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // With app cache off and LOAD_NO_CACHE, every load fetches the page from the network.
        webSettings.setAppCacheEnabled(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.allowFileAccessFromFileURLs = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // Turns off the over-scroll glow and bounce at the page edges.
        webDetailLayout.overScrollMode = View.OVER_SCROLL_NEVER

        // Page scripts call the public interface methods of AndroidJsUtils through the global
        // object "mobile".
        webDetailLayout.addJavascriptInterface(AndroidJsUtils(this, this, false), "mobile")

        // Both clients get this activity so they can call back into it while the page loads.
        webDetailLayout.webViewClient = WebDetailWebViewClient(this)
        webDetailLayout.webChromeClient = WebDetailChromeClient(this)


        webDetailLayout.loadUrl(loadUrl + "")
    }

    /**
     * The comment count is requested on every resume, so it refreshes after returning from a share
     * or another screen.
     */
    override fun onResume() {
        super.onResume()
        requestCommentNum()
        // For example, sharePending true and shareChannel "weixin" show the reward for "fxwz_suc",
        // then both fields reset so it is not shown again.
        if (sharePending && shareChannel != "") {
            /**
             * 分享后回到页面，重置分享状态
             */
            shareChannel = ""
            sharePending = false
            UIHelper.getInstance().startNewUserRewardDialog(this, "fxwz_suc")
        }

    }

    /**
     * Sends the article id and openId with the comment-count opttype; CommentCountCallback handles
     * the reply.
     */
    private fun requestCommentNum() {
        var requestInfo = ArticleCommentNumRequest(articleId.toString(), openId)
        var baseRequest = BaseRequest(requestInfo)
        // The request object is wrapped in BaseRequest and sent as a single JSON string in the
        // "jdata" body field.
        var gData = Gson().toJson(baseRequest)

        var request = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        request.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue())
        request!!.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getCommentNumOptType())
        request!!.addBodyParameter("jdata", gData)

        // Runs asynchronously, and the callback holds this activity to use the result.
        org.xutils.x.http().post(request, CommentCountCallback(this))
    }

    /**
     * 收藏文章
     */
    private fun collectArticle() {
        /**
         * 收藏文章
         */

        var requestInfo = ArticelCollectRequest(openId, articleId.toString())
        // Called from onClickView when the toolbar menu item is tapped, with openId and articleId
        // in the body.
        var baseRequest = BaseRequest(requestInfo)
        var gData = Gson().toJson(baseRequest)

        var request = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        request.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue())
        request!!.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getArticleCollectOptType())
        request!!.addBodyParameter("jdata", gData)
        LogUtils.i(TAG, "收藏文章 = ${AppUrl.APP_REQUEST_URL}?opttype=zqArticleStore&jdata=${gData}")

        org.xutils.x.http().post(request, CollectCallback(this))

    }

    private fun resetCommentState() {
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog() {

        // The guide controller comes from setGuideHelper; removing it clears the guide overlay
        // first.
        if (guideHelper != null) {
            guideHelper?.remove()
        }


        val shareBottomDialog = ShareBottomDialog()

        var bundle = Bundle()

        bundle.putString("shareText", shareText + "")

        // The "sqq" query flag is passed to the dialog as "share_qq_flag", and is "0" when missing
        // or empty.
        if (loadUrl != "") {
            var uri = Uri.parse(loadUrl)
            val sqq = uri!!.getQueryParameter("sqq")
            bundle.putString("share_qq_flag", if (sqq == null || sqq == "") "0" else sqq)
        }

        shareBottomDialog.arguments = bundle
        shareBottomDialog.setOnShareBoardClickListener(this)
        // A finishing activity gets no dialog. commitAllowingStateLoss lets the dialog open even
        // after the state has been saved.
        if (!this.isFinishing) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(shareBottomDialog, "shareBottomDialog")
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * 点击分享渠道
     *
     * @param view :
     * @param shareTarget : 分享渠道标识
     */
    override fun onShareTargetClick(view: View?, shareTarget: String?) {
        // A null target does nothing. A channel is recorded only while a share is pending, so
        // onResume can tell a share happened.
        if (shareTarget != null) {
            if (sharePending) {
                shareChannel = shareTarget
            }
            callShareFunction(shareTarget)
        }
    }

    /**
     * 调用分享函数
     *
     * @param share_flag
     */
    private fun callShareFunction(share_flag: String) {
        // For share_flag "weixin" and articleVideo "0", this runs
        // javascript:initAndroidShareParmFunc('weixin','0') in the page.
        webDetailLayout.loadUrl("javascript:initAndroidShareParmFunc('" + share_flag + "','" + articleVideo + "')")
    }

    /**
     * A null view gives a null tag, so no branch matches.
     */
    override fun onClickView(view: View?) {
        var tag: Int? = null
        if (view != null) {
            tag = view.id
        }

        if (tag != null && tag == R.id.tool_bar_back_layout) {
            /**
             * 返回按钮
             */

            this.finish()
        } else if (tag != null && tag == R.id.ll_article_share_wx) {
            /**
             * 微信好友
             */
            if (sharePending) {
                // These channel names match those sent to the page, so onResume sees the same
                // value the page received.
                shareChannel = "weixin"
            }
            /** 调用H5 分享函数 */
            callShareFunction("weixin")
        } else if (tag != null && tag == R.id.ll_article_share_pyq) {
            /**
             * 微信朋友圈
             */
            if (sharePending) {
                shareChannel = "weixintmline"
            }
            /** 调用H5 分享函数 */
            callShareFunction("weixintmline")
        } else if (tag != null && tag == R.id.tool_bar_normal_menu) {
            /**
             * 收藏文章
             */
            collectArticle()
        }
    }

    /**
     * @param type : 评论类型 1 代表一级评论 2 代表二级评论
     */
    private fun showCommentDialog(type: Int, commentId: String, replyName: String) {

        var hint = "优质的评论将会优先被展示"

        // Type 2 is a reply, so the hint names the person being answered; any other type keeps the
        // default hint.
        if (type == 2) {
            hint = "回复: " + replyName
        }

        // The listener carries commentId so a sent reply can be linked to its top comment. The tag
        // "commentDialog" matches the lookup in onCreate.
        var commentdialog = CommentDialog(type, hint, CommentSendListener(this, commentId))
        if (!this.isFinishing) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(commentdialog, "commentDialog")
            transaction.commitAllowingStateLoss()
        }

    }

    /**
     * 添加评论
     *
     * @param type 1 :一级评论  2：二级评论
     * @param content 评论内容
     * @param cid 上级评论 id
     */
    private fun addComment(type: Int, content: String, cid: String) {

        var commentReq = AddCommentRequest()

        commentReq.setArticleid(articleId.toString())
        commentReq.setContent(content)
        commentReq.setOpenid(openId)
        // cid becomes topid and links a reply to its parent comment.
        commentReq.setTopid(cid)

        var baseRequest = BaseRequest(commentReq)
        var gData = Gson().toJson(baseRequest)

        var request = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        request.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue())

        // Only types 1 and 2 add an opttype; any other value posts the body without one.
        if (type == 1) {
            request!!.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getAddCommentOptType())
        } else if (type == 2) {
            request!!.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getReplyCommentOptType())
        }


        request!!.addBodyParameter("jdata", gData)

        // The callback gets type and cid so it can tell a new comment from a reply.
        org.xutils.x.http().post(request, CommentCallback(this, type, cid))
    }

    /**
     * 显示评论列表
     *
     * @param data : 评论列表
     */
    fun showCommentList(data: String) {

        var commentListClass = Gson().fromJson(data, CommentListOneResponse::class.java)

        // The page is updated only when parsing succeeds, ret is "ok" and datas is present;
        // otherwise nothing happens.
        if (commentListClass != null) {
            if (commentListClass!!.ret == "ok") {
                if (commentListClass!!.datas != null) {

                    resetCommentState()

                    var datas = commentListClass!!.datas
                    var commentOne = datas!!.commentOne

                    // Missing commentOne fields become empty strings. Backslashes are escaped
                    // before single quotes, so the backslash added for a quote is not doubled:
                    // it's becomes it\'s inside refreshCommentList('...').
                    var commentJson = """
                           {"uname":"${commentOne?.uname ?: ""}",
                            "upic":"${commentOne?.upic ?: ""}",
                            "content":"${commentOne?.content ?: ""}",
                            "intime":"${commentOne?.intime ?: ""}",
                            "isCommentUp":"${commentOne?.isCommentUp ?: ""}",
                            "allcomment":"${commentOne?.allcomment ?: ""}",
                            "allup":"${commentOne?.allup ?: ""}",
                            "cid":"${commentOne?.cid ?: ""}"}
                    """.trimIndent().trim()

                    // 转义后放入 JS 单引号字符串
                    webDetailLayout.loadUrl("javascript:refreshCommentList('" + commentJson.replace("\\", "\\\\").replace("'", "\\'") + "')")
                }
            }
        }

    }

    /**
     * 回复二级评论
     *
     * @param data
     * @param commentId
     */
    fun showReplyList(data: String, commentId: String?) {

        var replyListClass = Gson().fromJson(data, CommentListTwoResponse::class.java)

        // Uses the same checks as showCommentList, but sends the JSON to the page function
        // replyBack.
        if (replyListClass != null) {
            if (replyListClass.ret == "ok") {
                if (replyListClass.datas != null) {
                    resetCommentState()

                    // With no commentId, the reply is sent to the page with commentid "0".
                    val topId = commentId ?: "0"

                    var datas = replyListClass!!.datas
                    var commentTwo = datas!!.commentTwo

                    var replyJson = """
                        {"reply_name":"${commentTwo?.uname ?: ""}",
                        "reply_comtent":"${commentTwo?.content ?: ""}",
                        "reply_time":"${commentTwo?.intime ?: ""}",
                        "commentid":"${topId}",
                        "reply_pic":"${commentTwo?.upic ?: ""}"}
                        """.trimIndent().trim()

                    // 转义后放入 JS 单引号字符串
                    webDetailLayout.loadUrl("javascript:replyBack('" + replyJson.replace("\\", "\\\\").replace("'", "\\'") + "')")
                }
            }
        }
    }

    /**
     * 回复评论
     */
    fun replyComment(commentOneId: String, replyName: String) {
        /**
         * 显示评论输入框
         */
        showCommentDialog(2, commentOneId, replyName)
    }

    /**
     * 奖励
     *
     * @param rewardText
     */
    fun showReward(rewardText: String) {
        // Passes the text to showRewardDialog with type 1.
        showRewardDialog(rewardText, 1)
    }

    /**
     * 显示文章分享引导
     */
    @Subscribe
    fun showArticleShareGuide (entity: RedPacketEvent) {
        // Runs when EventBus posts a RedPacketEvent; entity.type is only logged.
        mPrint(this, TAG, "新手红包引导::文章详情::" + entity.type)
        val enterAnimation = AlphaAnimation(0f, 1f)
        enterAnimation.duration = 600
        // Both fades last 600 ms, and fillAfter keeps the final alpha after each one ends.
        enterAnimation.fillAfter = true

        val exitAnimation = AlphaAnimation(1f, 0f)
        exitAnimation.duration = 600
        exitAnimation.fillAfter = true

        val guidePage = com.app.hubert.guide.highlight.GuidePage(R.layout.guide_article_collect, Gravity.TOP, 0)

        val highlightOptions = com.app.hubert.guide.highlight.HighlightOptionsBuilder().setPage(guidePage).setClickListener(ShareGuideClickListener(this)).build()


        // Highlights the comment layout; setAutoDismiss(true) closes the guide when its page is
        // tapped.
        val controller = com.app.hubert.guide.highlight.GuideBuilder.create().addHighlight(findViewById<LinearLayout>(R.id.web_detail_comment_layout), highlightOptions)
                .setBackgroundColor(Color.parseColor("#50000000"))
                .setEnterAnimation(enterAnimation)
                .setExitAnimation(exitAnimation)
                .setAutoDismiss(true)

        // alwaysShow(true) shows the guide on every event, even if this label was shown before.
        com.app.hubert.guide.NewbieGuide.with(this).setLabel("art_web_read_share_guide")
                .setOnGuideChangedListener(GuideStateListener(this))
                .addGuidePage(controller).alwaysShow(true).show()

    }

    override fun onDestroy() {

        // The web view is still torn down after super.onDestroy, inside a try block.
        super.onDestroy()

        try {

            val parent = webDetailLayout.parent

            if (parent is ViewGroup) {
                // Clears the parent of all children, which detaches the web view before it is
                // destroyed.
                parent.removeAllViews()
            }

            webDetailLayout.removeAllViews()
            webDetailLayout.destroy()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (e: Exception) {
            // A failure here is printed and not rethrown, so the EventBus unregister above it is
            // skipped if an earlier step throws.
            e.printStackTrace()
        }

    }
}
