package com.evlelia.share.utils;

import android.app.Dialog;

import com.evlelia.qmeiw.callback.DialogCallback;

class ShareDialogCallback implements DialogCallback {
    final AndroidJsUtils androidJsUtils;
    final String shareTitle;
    final String shareUrl;

    @Override
    public void onResult(Dialog dialog, String tag) {
        // Tags come from String.valueOf in ShareDialogItemClickListener, so they are never null;
        // any tag not listed does nothing.
        switch (tag) {
            case "weixin":
                androidJsUtils.shareImageToWX(shareTitle, shareUrl);
                break;

            case "qq":
                androidJsUtils.shareImageToQQ(shareTitle, shareUrl);
                break;

            case "weixintmline":
                androidJsUtils.shareImageToPYQ(shareTitle, shareUrl);
                break;
        }
    }

    ShareDialogCallback(AndroidJsUtils androidJsUtils, String shareTitle, String shareUrl) {
        this.androidJsUtils = androidJsUtils;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }
}
