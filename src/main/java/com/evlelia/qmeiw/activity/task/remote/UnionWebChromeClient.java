/*
 * Chrome client that copies each page title the WebView receives into the toolbar title view of
 * UnionWebListActivity and logs the event.
 */
package com.evlelia.qmeiw.activity.task.remote;

import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class UnionWebChromeClient extends WebChromeClient {
    final com.evlelia.qmeiw.activity.task.remote.UnionWebListActivity activity;

    UnionWebChromeClient(com.evlelia.qmeiw.activity.task.remote.UnionWebListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        TextView textView = activity.findViewById(R.id.tool_bar_title);
        // The toolbar title view may be absent from the layout, in which case the title is only
        // logged.
        if (textView != null) {
            // String.valueOf turns a null title into the text "null" rather than throwing.
            textView.setText(String.valueOf(title));
        }
        UnionWebListActivity.logFor(activity, activity, UnionWebListActivity.getLogTag(activity), "onReceivedTitle==>");
    }
}
