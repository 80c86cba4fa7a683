/*
 * Handles downloads started inside DoWebViewActivity's WebView. When the activity's cached
 * TabAdTitleKey has no title key, the file is downloaded in the background at once through
 * DownloadHelper. Otherwise the comma-separated keys that appear in the current toolbar title are
 * collected. A DownloadRunnable carrying those keys, the MIME type and the URL is then posted to
 * run three seconds later.
 */
package com.evlelia.qmeiw.activity.web;

import android.os.Handler;
import android.util.Log;
import android.webkit.DownloadListener;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.database.entity.TabAdTitleKey;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.DownloadHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class DoWebDownloadListener implements DownloadListener {

    final DoWebViewActivity activity;

    DoWebDownloadListener(DoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        Log.i(activity.getTAG(), "下载监听mimetype = " + mimetype + " , url = " + url);

        TabAdTitleKey tabAdTitleKey = activity.getCacheDao();

        if (tabAdTitleKey == null || tabAdTitleKey.getTitleKey() == null) {
            DeviceUtils.showToast("开始后台下载");
            String filename = "tg_download";

            // Only MIME types containing "application" (case-sensitive) take their file name from
            // the URL; all others keep the default name.
            if (StringsKt.contains(mimetype, "application", false)) {

                Integer index = null;
                if (url != null) {
                    index = StringsKt.lastIndexOf(url, "/", StringsKt.getLastIndex(url), false);
                }

                if (url != null && index != null) {

                    filename = url.substring(index + 1, url.length());
                }

            }

            DownloadHelper downloadHelper = new DownloadHelper(activity);
            downloadHelper.download(url, filename);
        } else {
            List<String> keyList = new ArrayList<>();

            TextView cacheTvTitle = activity.findViewById(R.id.tool_bar_title);

            String curTitle = cacheTvTitle.getText().toString();

            TabAdTitleKey cacheDao = activity.getCacheDao();
            String key = cacheDao != null ? cacheDao.getTitleKey() : null;
            if (key != null) {
                if (key.length() > 0) {
                    // Each key is kept only if it occurs in the current title, case-sensitively.
                    // For example, key "a,b" with title "xa" keeps just "a".
                    for (String keyItem : StringsKt.split(key, new String[]{","}, false, 0)) {
                        if (StringsKt.contains(curTitle, keyItem, false)) {
                            keyList.add(keyItem);
                        }
                    }
                }
            }
            // The no-argument Handler posts to the calling thread's Looper, so the runnable runs
            // on that thread after 3000 ms.
            new Handler().postDelayed(new DownloadRunnable(this, keyList, mimetype, url), 3000);
        }

    }
}
