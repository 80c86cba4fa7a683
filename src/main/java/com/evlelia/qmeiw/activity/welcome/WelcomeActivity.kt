/*
 * Runs the welcome screen that asks for privacy agreement, checks runtime permissions and then
 * hands off to the next screen. onCreate either posts the privacy-agreement request, whose
 * response goes to WelcomeDialogCallback, or schedules CheckPermissionsRunnable. checkPermissions
 * either requests the missing permissions or goes straight to launchMainAfterDelay, and
 * onRequestPermissionsResult handles the reply. Flow state lives in tipsDialog and
 * isNeedCheckPermission. The companion's static functions let code outside the class reach these
 * private members and methods through an explicit WelcomeActivity instance.
 */
package com.evlelia.qmeiw.activity.welcome

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.base.BaseActivity
import com.evlelia.qmeiw.base.BaseRequest
import com.evlelia.qmeiw.base.MyApplication
import com.evlelia.qmeiw.net.AppUrl
import com.evlelia.qmeiw.net.request.MineInfoRequest
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.SpUtils
import com.evlelia.share.utils.StringUtils
import com.google.gson.Gson
import org.xutils.http.RequestParams
import org.xutils.x

class WelcomeActivity : BaseActivity() {

    /**
     * Returned by getLogTag and passed to every printLog call in this class.
     */
    private val TAG = "WelcomeActivity"
    /**
     * Kept so onDestroy can dismiss the agreement dialog if it is still on screen when the
     * activity goes away.
     */
    private var tipsDialog: AlertDialog? = null
    /**
     * One-shot flag, set only through setNeedCheckPermission, that makes the next onResume run
     * checkPermissions once.
     */
    private var isNeedCheckPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        initStatusBarColor(R.color.mainBackColor)
        try {
            //判断当前activity是不是所在任务栈的根
            if (!isTaskRoot()) {
                val intent = intent
                val action = intent.action
                // When other activities already sit below this one in its task, a launcher MAIN
                // intent only needs to resume that task, so finishing here avoids stacking a
                // second welcome screen on top.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A missing preference defaults to "0", so a first launch takes the agreement branch; any
        // other stored string skips straight to the delayed runnable.
        if ("0" == SpUtils.getSpString(MyApplication.appContext, AppConfig.getPrivacyAgreeKey(), "0")) {
            //显示弹框
            requestPrivacyAgreement()
        } else {
            // Once the agreement has been accepted, the permission check runs 500 ms later.
            Handler().postDelayed(CheckPermissionsRunnable(this), 500)
        }
    }

    //第一次进入，去获取要显示弹框内容里最新的url
    private fun requestPrivacyAgreement() {
        // The request body is the open id wrapped in BaseRequest and serialized to JSON, then sent
        // as the "jdata" form field next to the privacy operation type.
        val request = BaseRequest(MineInfoRequest(StringUtils.getOpenId()))
        val jdata = Gson().toJson(request)

        val httpRequest = RequestParams(AppUrl.APP_REQUEST_URL)
        httpRequest.setHeader(AppConfig.getHeaderKey(), AppConfig.getHeaderValue())
        httpRequest.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getPrivacyOptType())
        httpRequest.addBodyParameter("jdata", jdata)

        printLog(this, TAG, "弹框 url = ${AppUrl.APP_BASE_URL}?opttype=PRIVACY_AGT&jdata=${jdata}")

        // The post is asynchronous: onCreate returns before any response, and what follows is up
        // to WelcomeDialogCallback.
        x.http().post(httpRequest, WelcomeDialogCallback(this))
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        printLog(this, TAG, "onResume::isNeedCheckPermission = $isNeedCheckPermission")
        // Checking in onResume lets the check run after the activity returns to the foreground,
        // for example after the settings screen.
        if (isNeedCheckPermission) {
            checkPermissions()
            // Cleared right after use so later resumes do not request permissions again.
            isNeedCheckPermission = false
        }
    }

    //判断权限是否获取
    private fun checkPermissions() {
        // Runtime permissions exist only from API 23. Each denied permission is added to the list,
        // so if only READ_PHONE_STATE and ACCESS_FINE_LOCATION are missing, one request asks for
        // exactly those two.
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            val permissions = arrayListOf<String>()
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
                printLog(this, TAG, "判断权限--> 没有 READ_PHONE_STATE")
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                printLog(this, TAG, "判断权限--> 没有 WRITE_EXTERNAL_STORAGE")
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                printLog(this, TAG, "判断权限--> 没有 READ_EXTERNAL_STORAGE")
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                printLog(this, TAG, "判断权限--> 没有 ACCESS_FINE_LOCATION")
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.ACCESS_WIFI_STATE)
                printLog(this, TAG, "判断权限--> 没有 ACCESS_WIFI_STATE")
            }

            printLog(this, TAG, "判断权限--> count = ${permissions.size}")
            if (permissions.size == 0) {
                //表示所有权限都已经获取
                onPermissionsGranted()
            } else {
                // Request code 1024 must match the check in onRequestPermissionsResult, or the
                // reply is treated as a refusal.
                requestPermissions(permissions.toTypedArray(), 1024)
            }
        } else {
            //当前手机系统低于6.0，权限默认已经给了
            onPermissionsGranted()
        }
    }

    /**
     * Returns false at the first denied entry; an empty array has no denied entry and so counts as
     * all granted.
     */
    private fun isAllPermissionsGranted(grantResults: IntArray): Boolean {
        grantResults.forEach { result ->
            if (result == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        //请求权限的回调方法
        if (requestCode == 1024 && isAllPermissionsGranted(grantResults)) {
            onPermissionsGranted()
        } else {
            try {
                // Reached when the request code is not 1024 or any permission was refused; the
                // dialog offers only a positive button.
                val builder = AlertDialog.Builder(this)
                builder.setTitle("提示")
                builder.setMessage("为了优化您的手机流量,请点击确定去设置中打开权限!")
                builder.setPositiveButton("确定", SettingsClickListener(this))
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
                // If the dialog cannot be shown, the flow still moves on to the delayed launch
                // instead of stopping here.
                launchMainAfterDelay()
            }
        }
    }

    //显示同意协议弹框
    private fun showTipsDialog() {
        printLog(this, TAG, "showTipsDialog")
        try {
            // Building a dialog for an activity that is finishing would fail, so nothing is shown
            // in that case.
            if (!isFinishing) {
                val tipsView = LayoutInflater.from(this).inflate(R.layout.layout_tips_dialog, null)
                val webView: WebView = tipsView.findViewById(R.id.web_dialog)
                val exitView: TextView = tipsView.findViewById(R.id.tv_no_agree)
                val argeeView: TextView = tipsView.findViewById(R.id.tv_agree)

                val webSettings = webView.settings
                webSettings.javaScriptEnabled = true
                webSettings.defaultTextEncodingName = "utf-8"
                webSettings.useWideViewPort = true
                //设置此属性，可任意比例缩放
                webSettings.loadWithOverviewMode = true
                webSettings.cacheMode = WebSettings.LOAD_DEFAULT
                webSettings.domStorageEnabled = true
                webSettings.setAppCacheEnabled(true)
                webView.overScrollMode = View.OVER_SCROLL_NEVER
                webView.webViewClient = WelcomeWebViewClient(this)
                webView.webChromeClient = WelcomeWebChromeClient()
                // The app name is URL-encoded before being appended as the appname query
                // parameter.
                webView.loadUrl("https://app.example/dz/weixin20/member/agreement.html?appname=" + StringUtils.urlEncode(getString(R.string.app_name)))

                val builder = AlertDialog.Builder(this)
                builder.setView(tipsView)
                // Not cancelable, so the back key cannot dismiss the dialog; only the two text
                // views close it.
                builder.setCancelable(false)
                tipsDialog = builder.create()
                tipsDialog?.apply {
                    if (!isShowing) {
                        show()
                    }
                }
                exitView.setOnClickListener(ExitClickListener(this))
                argeeView.setOnClickListener(AgreeClickListener(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while building the dialog falls back to the permission check, so the
            // user is not left without a next step.
            invokeCheckPermissions(this)
        }
    }

    /**
     * Every permission outcome ends in the same 500 ms delayed OpenLoginOrMainRunnable.
     */
    private fun onPermissionsGranted() {
        launchMainAfterDelay()
    }

    private fun launchMainAfterDelay() {
        Handler().postDelayed(OpenLoginOrMainRunnable(this), 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // tipsDialog is set back to null only when it was still showing; a dialog already
        // dismissed keeps its reference.
        tipsDialog?.apply {
            if (isShowing) {
                dismiss()
                tipsDialog = null
            }
        }
    }

    /**
     * Required by BaseActivity; clicks routed through onClick do nothing on this screen.
     */
    override fun onClickView(v: View?) {
    }

    companion object {
        @JvmStatic
        fun invokeCheckPermissions(activity: WelcomeActivity) {
            activity.checkPermissions()
        }

        @JvmStatic
        fun printLog(activity: WelcomeActivity, TAG: String, message: String) {
            activity.mPrint(activity, TAG, message)
        }

        @JvmStatic
        fun printLog(activity: WelcomeActivity, context: Activity, TAG: String, message: String) {
            activity.mPrint(context, TAG, message)
        }

        @JvmStatic
        fun invokeShowTipsDialog(activity: WelcomeActivity) {
            activity.showTipsDialog()
        }

        @JvmStatic
        fun getLogTag(activity: WelcomeActivity): String {
            return activity.TAG
        }

        @JvmStatic
        fun getTipsDialog(activity: WelcomeActivity): AlertDialog? {
            return activity.tipsDialog
        }

        @JvmStatic
        fun setNeedCheckPermission(activity: WelcomeActivity, needCheck: Boolean) {
            activity.isNeedCheckPermission = needCheck
        }
    }
}
