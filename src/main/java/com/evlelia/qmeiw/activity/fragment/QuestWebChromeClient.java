/*
 * Copies each page title the WebView reports into QuestCenterFragment's title view, so the header
 * follows the loaded page.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class QuestWebChromeClient extends WebChromeClient {

    final QuestCenterFragment fragment;

    public QuestWebChromeClient(QuestCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        QuestCenterFragment.getTitleView(fragment).setText(title);
    }
}
