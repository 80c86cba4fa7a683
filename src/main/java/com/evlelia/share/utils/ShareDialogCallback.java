package com.evlelia.share.utils;

import android.app.Dialog;

import com.evlelia.qmeiw.callback.DialogCallback;

class ShareDialogCallback implements DialogCallback {
    final AndroidJsUtils androidJsUtils;
    final String shareSrc;
    final String image;

    @Override
    public void onResult(Dialog dialog, String tag) {
        // Tags come from String.valueOf in ShareDialogItemClickListener, so they are never null;
        // any tag not listed does nothing.
        switch (tag) {
            case "weixin":
                androidJsUtils.shareImageToWX(shareSrc, image);
                break;

            case "qq":
                androidJsUtils.shareImageToQQ(shareSrc, image);
                break;

            case "weixintmline":
                androidJsUtils.shareImageToPYQ(shareSrc, image);
                break;
        }
    }

    ShareDialogCallback(AndroidJsUtils androidJsUtils, String shareSrc, String image) {
        this.androidJsUtils = androidJsUtils;
        this.shareSrc = shareSrc;
        this.image = image;
    }
}
