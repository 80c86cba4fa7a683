/*
 * Copies each title the web view reports into the toolbar title view, when the current layout has
 * one, and then logs that a title arrived.
 */
package com.evlelia.qmeiw.activity.task.remote.unclear;

import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 加载标题变化
 */
public final class TitleChromeClient extends WebChromeClient {
    final UnClearUnionFuliTaskActivity activity;

    TitleChromeClient(UnClearUnionFuliTaskActivity activity) {
        this.activity = activity;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // findViewById returns null if the layout lacks tool_bar_title, and the check below skips
        // the update in that case.
        TextView textView = this.activity.findViewById(R.id.tool_bar_title);
        if (textView != null) {
            // String.valueOf shows the text "null" for a missing title.
            textView.setText(String.valueOf(title));
        }
        UnClearUnionFuliTaskActivity.printLog(this.activity, this.activity, UnClearUnionFuliTaskActivity.getTag(this.activity), "onReceivedTitle==>");
    }
}
