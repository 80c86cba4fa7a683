/*
 * Chrome client that copies each page title the web view receives into the activity's toolbar
 * title and logs that a title arrived.
 */
package com.evlelia.qmeiw.activity.task.remote.clear;

import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class TitleChromeClient extends WebChromeClient {
    final ClearUnionFuliTaskActivity activity;

    TitleChromeClient(ClearUnionFuliTaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        TextView textView = this.activity.findViewById(R.id.tool_bar_title);
        // The lookup returns null if the layout has no such view, and then only the log runs; a
        // null title is shown as "null".
        if (textView != null) {
            textView.setText(String.valueOf(title));
        }
        ClearUnionFuliTaskActivity.logFrom(this.activity, this.activity, ClearUnionFuliTaskActivity.getLogTag(this.activity), "onReceivedTitle==>");
    }
}
