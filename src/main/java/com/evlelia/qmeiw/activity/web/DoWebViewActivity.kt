/*
 * Hosts a WebView that loads a URL passed in the intent and sets a login cookie for that URL
 * before each load. initViews reads the intent extras, configures the WebView with a JavaScript
 * bridge, a download listener and custom clients, then loads the page. onResume loads the page
 * again when the URL carries a reload query parameter equal to "1". The hardware back key and the
 * toolbar back button either step back through the WebView history or, when pushFlag is 2, open
 * the main or login screen depending on whether an openId exists. For web file inputs, a caller
 * stores a callback through setUploadMessageArray and then calls launchImagePicker;
 * onActivityResult passes the picked image URI or null to that callback, and onDestroy releases
 * any callback still pending.
 */
package com.evlelia.qmeiw.activity.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.base.BaseActivity
import com.evlelia.qmeiw.database.entity.TabAdTitleKey
import com.evlelia.qmeiw.database.manager.DbManager
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.share.utils.AndroidJsUtils
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.StringUtils
import com.evlelia.share.utils.UIHelper

class DoWebViewActivity : BaseActivity() {

    val TAG = "DoWebViewActivity"

    companion object {
        /**
         * mDoWebView is lateinit, so calling this before initViews has run throws.
         */
        @JvmStatic
        fun getDoWebView(activity: DoWebViewActivity): WebView = activity.mDoWebView
    }

    private lateinit var mDoWebView: WebView

    /**
     * This stays null when the intent has no loadUrl extra, and initViews then redirects to the
     * main screen.
     */
    private var mLoadUrl: String? = ""
    private lateinit var mOpenId: String
    /**
     * A value of 2 makes back navigation leave for the main or login screen instead of walking the
     * page history. The default is 0.
     */
    private var mPushFlag = 0

    /**
     * This list is created empty in initViews and handed out by reference through getCacheUrlList,
     * so every holder shares the same list.
     */
    private lateinit var mCacheUrlList: MutableList<String>
    private var mCacheDao: TabAdTitleKey? = null

    // 文件上传相关变量
    private var mUploadMessage: ValueCallback<Uri?>? = null
    /**
     * Holds a pending file-chooser callback. Each handler below answers it once and then clears
     * it, so no value is delivered twice.
     */
    private var mUploadMessageArray: ValueCallback<Array<Uri>?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.evlelia.qmeiw.R.layout.activity_do_web_view )

        this.initViews()
    }

    override fun onResume() {
        super.onResume()

        // 检测是否需要在mReload参数为1时重新加载
        try {
            // onResume also runs right after onCreate. So a URL with the flag set to "1" is loaded
            // again right after initViews loads it, and again each time the screen returns to the
            // foreground.
            if (mLoadUrl != null && mLoadUrl != "") {
                val uri = Uri.parse(mLoadUrl)
                // For example, a URL ending in "?bfzyaphdhb=1" reloads; any other value, or no
                // such parameter, leaves the page as it is.
                val reload = uri.getQueryParameter("bfzyaphdhb")
                mPrint(this, TAG, "mReload = $reload")
                if (reload != null && reload == "1") {
                    mPrint(this, TAG, "需要重新加载")
                    // 重新加载当前数据
                    this.loadUrlWithCookies()
                } else {
                    mPrint(this, TAG, "不需要重新加载")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initViews() {
        // The list is created before the mLoadUrl check, so getCacheUrlList returns a list even on
        // the redirect path.
        mCacheUrlList = ArrayList<String>()

        mOpenId = StringUtils.getOpenId()
        mLoadUrl = this.intent.getStringExtra("loadUrl")
        mPushFlag = this.intent.getIntExtra("pushFlag", 0)
        mDoWebView = findViewById(com.evlelia.qmeiw.R.id.do_web_view)
        if (mLoadUrl != null) {
            val cacheDao = DbManager.getInstance()
            mCacheDao = cacheDao.blockKeyword

            findViewById<LinearLayout>(R.id.tool_bar_back_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tool_bar_back_layout).setOnClickListener(this
            )
            findViewById<TextView>(R.id.tool_bar_close).setOnClickListener(this)

            // 设置加载属性
            val webSettings = mDoWebView.settings
            webSettings.javaScriptEnabled = true
            webSettings.defaultTextEncodingName = "utf-8"
            // Wide viewport together with overview mode makes pages lay out at their declared
            // width and zoom out to fit the screen.
            webSettings.setUseWideViewPort(true)
            webSettings.setLoadWithOverviewMode(true)
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            webSettings.domStorageEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.setAppCacheEnabled(true)
            // 允许访问文件
            webSettings.allowFileAccessFromFileURLs = true
            mDoWebView!!.overScrollMode = View.OVER_SCROLL_NEVER

            // 添加支持调用APP的接口
            mDoWebView.addJavascriptInterface(
                AndroidJsUtils(this, this, false), "mobile")

            // 设置数据下载监听
            mDoWebView.setDownloadListener(DoWebDownloadListener(this))

            // 设置自定义WebViewClient
            mDoWebView.setWebViewClient(DoWebViewClient(this))
            // 设置自定义 WebChromeClient
            mDoWebView.setWebChromeClient(DoWebViewChromeClient(this))

            // 加载数据
            this.loadUrlWithCookies()

        } else {
            // 参数异常跳转主界面
            UIHelper.getInstance().startMainActivity(this)
            this.finish()
        }
    }

    // 加载链接数据，同时打上对应cookie
    private fun loadUrlWithCookies() {
        if (mLoadUrl != null && mLoadUrl != "") {
            // 创建cookie
            val cookieManager = CookieManager.getInstance()
            // With openId "abc" and version code 12, this builds "<cookieName>=abc!android!12;
            // domain=<COMDOMAIN>".
            val cookieString = StringBuilder().append(AppConfig.getCookieName()).append("=")
                .append(mOpenId).append("!android!")
                .append(DeviceUtils.getVersionCode()).append("; domain=")
                .append(AppUrl.COMDOMAIN).toString()
            LogUtils.printLog(TAG, "cookieString = ${maskOpenId(cookieString)}")
            cookieManager.setCookie(mLoadUrl, cookieString)
            // Before Lollipop, cookies are persisted through CookieSyncManager; later versions use
            // CookieManager.flush.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this)
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }
            // The cookie is read back only for the log line below.
            val testCoookie = CookieManager.getInstance().getCookie(mLoadUrl)
            LogUtils.printLog(TAG, "加载url 测试cookie = ${maskOpenId(testCoookie)}")
            mDoWebView!!.loadUrl(mLoadUrl)
        }
    }

    // 日志中隐藏openId
    private fun maskOpenId(text: String?): String? =
        if (text == null || mOpenId.isEmpty()) text else text.replace(mOpenId, "***")

    /**
     * Steps back through the WebView history first and finishes only when there is no history
     * left.
     */
    override fun onBackPressed() {
        if (mDoWebView!!.canGoBack()) {
            mDoWebView!!.goBack()
        } else {
            this.finish()
        }
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.tool_bar_close -> {
                this.finish()
            }
            R.id.tool_bar_back_layout -> {
                // In this branch the activity starts the next screen but does not call finish.
                if (mPushFlag == 2) {
                    // 判断是否登录决定跳转到登陆界面还是主界面
                    if (mOpenId != "") {
                        UIHelper.getInstance().startMainActivity(this)
                    } else {
                        UIHelper.getInstance().startLoginActivity(this)
                    }
                } else {
                    if (mDoWebView!!.canGoBack()) {
                        mDoWebView!!.goBack()
                    } else {
                        this.finish()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Mirrors the toolbar back logic and returns true, so the back key is always consumed here and
     * never reaches super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPushFlag == 2) {
                // 判断是否登录决定跳转到登陆界面还是主界面
                if (mOpenId != "") {
                    UIHelper.getInstance().startMainActivity(this)
                } else {
                    UIHelper.getInstance().startLoginActivity(this)
                }
            } else {
                if (mDoWebView!!.canGoBack()) {
                    mDoWebView!!.goBack()
                } else {
                    this.finish()
                }
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    fun showReward(rewardText: String) {
        this.showRewardDialog(rewardText, 0)
    }

    fun getCacheUrlList(): MutableList<String> = mCacheUrlList

    fun getCacheDao(): TabAdTitleKey? = mCacheDao

    fun setUploadMessageArray(callback: ValueCallback<Array<Uri>?>?) {
        mUploadMessageArray = callback
    }

    /**
     * A public entry point for callers outside the class, since openImagePicker is private.
     */
    fun launchImagePicker() {
        openImagePicker()
    }

    // 打开相册选择图片
    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        // This request code must match the check in onActivityResult.
        startActivityForResult(intent, 1024)
    }

    // 处理图片选择回调
    private fun handleFileChooserResult(data: Intent?) {
        // The single picked URI is wrapped in an array because the array-style callback expects a
        // list of files.
        if (mUploadMessageArray != null && data != null && data.data != null) {
            val uri = data.data as Uri
            val results = arrayOf(uri)
            mUploadMessageArray?.onReceiveValue(results)
            mUploadMessageArray = null
        }
        if (mUploadMessage != null && data != null && data.data != null) {
            val result = data.data as Uri
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        }
    }

    // Activity结果处理（用于相册选择）
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the picker request code are handled; other request codes only go
        // through super.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            this.handleFileChooserResult(data)
        } else if (requestCode == 1024 && resultCode == RESULT_CANCELED) {
            // 如果是取消选择，则需要释放 ValueCallback
            if (mUploadMessageArray != null) {
                // Answering with null tells the WebView the selection was cancelled, so the page's
                // file input can be used again.
                mUploadMessageArray?.onReceiveValue(null)
                mUploadMessageArray = null
            }
            if (mUploadMessage != null) {
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
            }
        }
    }

    /**
     * Any callback still pending is answered with null so the page is not left waiting after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放文件上传相关资源
        if (mUploadMessageArray != null) {
            mUploadMessageArray?.onReceiveValue(null)
            mUploadMessageArray = null
        }
        if (mUploadMessage != null) {
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
        }
    }
}
