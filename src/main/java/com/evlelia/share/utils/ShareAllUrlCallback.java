/*
 * Holds one link share's values and, when the dialog reports a pick, passes all of them unchanged
 * to the matching AndroidJsUtils share method.
 */
package com.evlelia.share.utils;

import android.app.Dialog;

import com.evlelia.qmeiw.callback.DialogCallback;

/**
 * The pick of the link share dialog: the link goes to the picked target through the bridge's own
 * link shares. Any other tag does nothing.
 */
class ShareAllUrlCallback implements DialogCallback {
    final AndroidJsUtils androidJsUtils;
    final String shareSrc;
    final String title;
    final String text;
    final String image;
    final String url;
    final String wxUrl;

    @Override
    public void onResult(Dialog dialog, String tag) {
        // Tags are compared exactly and case-sensitively; each maps to one AndroidJsUtils method
        // taking the same seven values in the same order, and the dialog itself is neither used
        // nor dismissed here.
        switch (tag) {
            case "weixin":
                androidJsUtils.shareUrlToWX(shareSrc, title, text, image, url, wxUrl);
                break;

            case "weixintmline":
                androidJsUtils.shareUrlToPYQ(shareSrc, title, text, image, url, wxUrl);
                break;

            case "qq":
                androidJsUtils.shareUrlToQQ(shareSrc, title, text, image, url, wxUrl);
                break;

            case "qzone":
                androidJsUtils.shareUrlToQZONE(shareSrc, title, text, image, url, wxUrl);
                break;
        }
    }

    /**
     * All values are stored as given, nulls included; wxUrl goes along with url to every target.
     */
    ShareAllUrlCallback(AndroidJsUtils androidJsUtils, String shareSrc, String title, String text, String image, String url, String wxUrl) {
        this.androidJsUtils = androidJsUtils;
        this.shareSrc = shareSrc;
        this.title = title;
        this.text = text;
        this.image = image;
        this.url = url;
        this.wxUrl = wxUrl;
    }
}
