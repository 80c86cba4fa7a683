package com.evlelia.qmeiw.activity.web

import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.DownloadHelper

class DownloadRunnable(
    private val listener: DoWebDownloadListener,
    private val matchedKeys: List<String>,
    private val mimeType: String,
    private val downloadUrl: String?
) : Runnable {

    override fun run() {
        // A non-empty matchedKeys is taken to mean the red packet is gone, so the page goes back one
        // step instead of downloading.
        if (matchedKeys.isNotEmpty()) {
            // 只要有一个链接就证明红包被抢光了
            DeviceUtils.showToast("红包已被抢光！")
            // 判断当前webView能否返回
            if (DoWebViewActivity.getDoWebView(listener.activity).canGoBack()) {
                // 执行返回操作进入上一个页面
                DoWebViewActivity.getDoWebView(listener.activity).goBack()
            }
        } else {
            DeviceUtils.showToast("开始后台下载")
            // Kept unless the MIME type contains "application" and a URL is present.
            var downloadName = "tg_download"
            if (mimeType.contains("application")) {
                // 取最后一个"/"之后的文件名
                val l = downloadUrl?.lastIndexOf("/")
                if (downloadUrl != null && l != null) {
                    downloadName = downloadUrl.substring(l + 1, downloadUrl.length)
                }
            }
            val downloader = DownloadHelper(listener.activity)
            downloader.download(downloadUrl, downloadName)
        }
    }
}
