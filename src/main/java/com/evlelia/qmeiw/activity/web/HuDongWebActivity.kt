/*
 * Hosts a WebView that loads an interactive red-packet page passed in by intent, and reports the
 * URLs it collects to the server for rewards. onCreate reads loadUrl, hdId and seqno, seeds
 * urlList with the encoded start URL, and binds the toast bar and back button. initWebView then
 * configures the WebView and attaches the download listener, chrome client and WebView client,
 * each given this activity. Those helpers reach private behaviour through the companion
 * forwarders: sendRewardRequest appends a URL and posts the whole accumulated list, and
 * launchImagePicker starts an image pick whose result onActivityResult hands back to the stored
 * file callback. onDestroy detaches and destroys the WebView and unregisters from EventBus.
 */
package com.evlelia.qmeiw.activity.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.base.BaseActivity
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.HuDongAdRewardRequest
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.StringUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

class HuDongWebActivity : BaseActivity(), View.OnClickListener {

    private val TAG = "HuDongWebActivity"

    private var loadUrl = ""
    private var hdId = ""
    private var seqNo = ""

    /**
     * Grows for the life of the activity: onCreate adds the start URL and every reward request
     * appends one more, so each request carries all URLs collected so far.
     */
    private val urlList: MutableList<String> = ArrayList()
    private lateinit var mWebView: WebView
    private lateinit var mToastLayout: LinearLayout
    private var toastTxt: TextView? = null
    private lateinit var mToastLayoutClose: ImageView
    /**
     * Read once on first use, then reused by every reward request.
     */
    private val mOpenId by lazy { StringUtils.getOpenId() }

    /**
     * Pending file-chooser callbacks for the page; each is answered once, with a URI or null, and
     * then cleared so the page is not left waiting.
     */
    private var fileUploadCallback: ValueCallback<Uri>? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Static forwarders that take the activity as a parameter, giving other classes a route to
     * private members such as mPrint, launchImagePicker and sendRewardRequest.
     */
    companion object {

        fun printFromActivity(hd: HuDongWebActivity, activity: Activity, tag: String, message: String) {
            hd.mPrint(activity, tag, message)
        }

        fun triggerImagePicker(hd: HuDongWebActivity) {
            hd.launchImagePicker()
        }

        fun requestRewardFor(hd: HuDongWebActivity, url: String) {
            hd.sendRewardRequest(url)
        }

        fun setFilePathCallback(hd: HuDongWebActivity, callback: ValueCallback<Array<Uri>>?) {
            hd.filePathCallback = callback
        }

        fun addJifeiViewFor(hd: HuDongWebActivity, msg: String) {
            hd.addJifeiView(msg)
        }

        fun getTag(hd: HuDongWebActivity): String {
            return hd.TAG
        }
    }

    /**
     * Instance versions that call the companion forwarders with this, so callers holding the
     * activity need not name the companion.
     */
    fun getTag(): String = getTag(this)

    fun printFromActivity(activity: Activity, tag: String, message: String) {
        printFromActivity(this, activity, tag, message)
    }

    fun triggerImagePicker() {
        triggerImagePicker(this)
    }

    fun requestRewardFor(url: String) {
        requestRewardFor(this, url)
    }

    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        setFilePathCallback(this, callback)
    }

    fun addJifeiViewFor(msg: String) {
        addJifeiViewFor(this, msg)
    }

    /**
     * Duplicates are not filtered, so a URL reported twice appears twice in the list.
     */
    private fun addEncodedUrl(url: String) {
        // 编码url 两次
        val encodeUrl = StringUtils.urlEncode(StringUtils.urlEncode("$url"))
        // 将编码后的url添加到list里
        urlList.add(encodeUrl)
    }

    private fun sendRewardRequest(url: String) {
        addEncodedUrl(url)
        mPrint(this@HuDongWebActivity, TAG, "发送计费请求::url = $url")
        // The request carries the open id, hdId, the full urlList and seqNo. It is wrapped in
        // BaseRequest and serialized to JSON, then sent as the jdata body field.
        val chargeRequest = HuDongAdRewardRequest(mOpenId, hdId, urlList, seqNo)

        val baseRequest = BaseRequest(chargeRequest)
        val json = Gson().toJson(baseRequest)

        val httpRequest = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        // The header and the operation-type parameter come from AppConfig. The response is handled
        // asynchronously by HuDongAdCallback.
        httpRequest.setHeader(AppConfig.getHeaderName(),
                AppConfig.getHeaderValue())
        httpRequest.addBodyParameter(AppConfig.getParamName(),
                AppConfig.getHuDongRewardOptType())
        httpRequest.addBodyParameter("jdata", json)
        org.xutils.x.http().post(httpRequest, HuDongAdCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hd_web)
        // The isRegistered check avoids registering twice, and any registration exception is
        // swallowed so the screen still opens.
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }

        loadUrl = intent.getStringExtra("loadUrl")
        hdId = intent.getStringExtra("hdId")
        seqNo = intent.getStringExtra("seqno")
        // The start URL enters urlList before any page loads, so the first reward request already
        // includes it.
        addEncodedUrl(loadUrl)
        mWebView = findViewById(R.id.hd_ad_web)
        mToastLayout = findViewById(R.id.hd_ad_toast_layout)
        toastTxt = findViewById(R.id.hd_ad_toast_text)
        mToastLayoutClose = findViewById(R.id.hd_ad_toast_close)

        mToastLayout.setOnClickListener(this)
        mToastLayoutClose.setOnClickListener(this)

        val backLayout = findViewById<LinearLayout>(R.id.tool_bar_back_layout)
        backLayout?.setOnClickListener(this)
        backLayout?.visibility = View.VISIBLE

        val title = findViewById<TextView>(R.id.tool_bar_title)
        title?.text = "领红包"

        initWebView()
    }

    /**
     * The back button finishes the activity rather than going back in web history. Tapping either
     * the toast bar or its close icon hides the bar.
     */
    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.tool_bar_back_layout -> finish()

            R.id.hd_ad_toast_close -> if (mToastLayout.visibility != View.GONE)
                mToastLayout.visibility = View.GONE

            R.id.hd_ad_toast_layout -> if (mToastLayout.visibility != View.GONE)
                mToastLayout.visibility = View.GONE
        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        val webSetting = mWebView.settings
        webSetting.javaScriptEnabled = true
        webSetting.defaultTextEncodingName = "utf-8"
        webSetting.useWideViewPort = true//将图片调整到适合webview的大小
        webSetting.loadWithOverviewMode = true// 缩放至屏幕的大小
        webSetting.cacheMode = WebSettings.LOAD_DEFAULT
        webSetting.domStorageEnabled = true// 开启 DOM storage API 功能（本地存储）
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.setAppCacheEnabled(true)// 设置缓存
        webSetting.allowFileAccessFromFileURLs = false
        // mixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        mWebView.overScrollMode = View.OVER_SCROLL_NEVER

        // Each helper receives this activity and calls back into it through the forwarders above.
        mWebView.setDownloadListener(HuDongDownloadListener(this))
        mWebView.webChromeClient = HuDongChromeClient(this)

        mWebView.webViewClient = HuDongWebViewClient(this)
        // With an empty loadUrl nothing is loaded. Otherwise all cookies are cleared before
        // loading, and the logged cookie string is read after that clearing.
        if (loadUrl != "") {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            val cookieStr = cookieManager.getCookie(loadUrl)
            mPrint(this@HuDongWebActivity, TAG, "加载url 测试cookie = $cookieStr")
            mWebView.loadUrl(loadUrl)
        }


    }

    private fun launchImagePicker() {
        try {
            val picker = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            picker.type = "image/*"
            // The request code 1024 must match the checks in onActivityResult.
            startActivityForResult(picker, 1024)
        } catch (ex: Exception) {
            ex.printStackTrace()
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            fileUploadCallback?.onReceiveValue(null)
            fileUploadCallback = null
        }
    }

    /**
     * Callbacks are answered only when the intent carries a data URI; otherwise they stay pending.
     */
    private fun handleImagePickResult(intent: Intent?) {
        if (filePathCallback != null) {
            if (intent != null && intent.data != null) {
                val imageUri = intent.data as Uri
                val result = arrayOf(imageUri)
                filePathCallback?.onReceiveValue(result)
                filePathCallback = null
            }
        }

        if (fileUploadCallback != null) {
            if (intent != null && intent.data != null) {
                fileUploadCallback?.onReceiveValue(intent.data as Uri)
                fileUploadCallback = null
            }
        }
    }

    /**
     * For request code 1024, any result other than OK or CANCELED leaves the callbacks untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            // 处理图片选择结果
            handleImagePickResult(intent)
        } else if (requestCode == 1024 && resultCode == Activity.RESULT_CANCELED) {
            // 用户取消了图片选择
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            fileUploadCallback?.onReceiveValue(null)
            fileUploadCallback = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The WebView is detached from its parent before being destroyed. Any failure here is
            // only logged.
            val parent = mWebView.parent as? ViewGroup
            parent?.removeAllViews()
            mWebView.removeAllViews()
            mWebView.destroy()
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
