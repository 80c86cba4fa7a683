package com.evlelia.qmeiw.net

import android.net.Uri
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.base.MyApplication

/**
 * The backend's addresses. The base comes from the server_url setting (res/values/config.xml),
 * which points at the backend stand-in on this machine.
 */
class AppUrl {
    companion object {
        val APP_BASE_URL: String
            get() = MyApplication.Companion.appContext.getString(R.string.server_url)
        val APP_REQUEST_URL: String
            get() = "$APP_BASE_URL/api"
        val APP_FULI_TASK_LOG_REPORT_URL: String
            get() = "$APP_BASE_URL/task/log"
        val COMDOMAIN: String
            get() = Uri.parse(APP_BASE_URL).host ?: ""
    }
}
