/*
 * Shows a web page in a WebView, using a session token and page URL read from SpUtils in onCreate.
 * onViewCreated configures the WebView, exposes an AndroidJsUtils bridge as "mobile", and attaches
 * the download, page and chrome clients. It then writes a cookie carrying the token and app
 * version for the page URL, and loads that URL. If no URL is stored, no cookie is written and no
 * page loads. The companion gives those clients read access to private state.
 */
package com.evlelia.qmeiw.activity.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.activity.main.MainActivity
import com.evlelia.qmeiw.base.BaseFragment
import com.evlelia.qmeiw.base.MyApplication
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.share.utils.AndroidJsUtils
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.SpUtils

class QuestCenterFragment: BaseFragment(){
    private val TAG = "QuestCenterFragment"
    private var mActivity: MainActivity? = null
    private var mContext: Context? = null

    private var cookieUrl: String? = ""
    private var sessionToken: String? = ""
    /**
     * Assigned in onViewCreated. Reading either lateinit before then, for example through
     * getTitleView, throws UninitializedPropertyAccessException.
     */
    private lateinit var st_webview: WebView
    private lateinit var tool_bar_title: TextView

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
        mActivity = context as? MainActivity
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取token及页面地址
        sessionToken = SpUtils.getSpString(MyApplication.appContext, AppConfig.openIdKey, "")
        cookieUrl = SpUtils.getSpString(MyApplication.appContext, AppConfig.stUrlKey, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quest_center, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化
        st_webview = view.findViewById<View>(R.id.web_engine) as WebView
        tool_bar_title = view.findViewById<View>(R.id.title) as TextView

        //web设置
        with(st_webview.settings) {
            javaScriptEnabled = true          //支持js
            defaultTextEncodingName = "utf-8" //设置文本编码
            useWideViewPort = true            //将图片调整到适合webview的大小
            loadWithOverviewMode = true       //缩放至屏幕的大小
            // LOAD_DEFAULT lets the WebView follow the HTTP cache headers.
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setAppCacheEnabled(true)
            // File URLs loaded here cannot read other files or other origins.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        st_webview.overScrollMode = View.OVER_SCROLL_NEVER

        //js交互接口
        st_webview.addJavascriptInterface(AndroidJsUtils(mContext,mActivity, true), "mobile")

        // 点击下载
        st_webview.setDownloadListener(QuestDownloadListener (this))
        //webViewclient 用于拦截加载
        st_webview.webViewClient = QuestWebViewClient(this)
        st_webview.webChromeClient = QuestWebChromeClient(this)
        // Both a null URL and an empty URL skip the cookie and the load.
        if(cookieUrl != null && "" != cookieUrl){
            //一、设置cookie同步
            // 传递token到js页面
            val cookieString : String = AppConfig.SetCookieKey + "=" + sessionToken + "!android!" + DeviceUtils.getVersionCode() + "; domain=" + AppUrl.COMDOMAIN
            LogUtils.i(TAG, "cookieString domain = ${AppUrl.COMDOMAIN}")
            val cookieManager = CookieManager.getInstance()
            cookieManager.setCookie(cookieUrl, cookieString)

            // Below API 21 the cookie is pushed through CookieSyncManager. From 21 onward, flush
            // writes it to storage.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(mContext)
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }
            // Logs only whether a cookie exists for the URL, never its value.
            val cookie = CookieManager.getInstance().getCookie(cookieUrl)
            LogUtils.i(TAG, "加载url 测试cookie = ${if (cookie.isNullOrEmpty()) "empty" else "set"}")
            //使用get加载方式
            st_webview.loadUrl(cookieUrl)
        }
    }
    /**
     * Only calls super. The WebView is not released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    // Accessors for the page clients of this package
    companion object {
        @JvmStatic fun getTagName(fragment: QuestCenterFragment): String = fragment.TAG
        @JvmStatic fun getHostContext(fragment: QuestCenterFragment): Context? = fragment.mContext
        @JvmStatic fun getTitleView(fragment: QuestCenterFragment): TextView = fragment.tool_bar_title
        @JvmStatic fun getCookieUrl(fragment: QuestCenterFragment): String? = fragment.cookieUrl
        @JvmStatic fun getMainActivity(fragment: QuestCenterFragment): MainActivity? = fragment.mActivity
    }
}
