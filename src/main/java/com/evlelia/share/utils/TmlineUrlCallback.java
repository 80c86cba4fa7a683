package com.evlelia.share.utils;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.share.WeChatShareHelper;
import com.evlelia.qmeiw.share.ShareHelper;

class TmlineUrlCallback implements ActionCallback {
    final AndroidJsUtils androidJsUtils;

    @Override
    public void onAction(String dataType, String type, String title, String content, String picUrl, String url) {
        // Image variant: only "weixintmline" acts, posting url as an image to the timeline; other
        // types are ignored.
        if ("weixintmline".equals(type)) {
            WeChatShareHelper.INSTANCE.shareImageToTimeline(url);
        }

    }

    /**
     * Ignores type and always opens the image chooser with the url.
     */
    @Override
    public void onSelect(String type, String url) {
        ShareHelper.INSTANCE.shareImageChooser(androidJsUtils.mActivity, url);
    }

    TmlineUrlCallback(AndroidJsUtils androidJsUtils) {
        this.androidJsUtils = androidJsUtils;
    }
}
