package com.evlelia.share.utils;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.share.WeChatShareHelper;
import com.evlelia.qmeiw.share.ShareHelper;

class WeixinUrlCallback implements ActionCallback {
    final AndroidJsUtils androidJsUtils;

    @Override
    public void onAction(String dataType, String type, String title, String content, String picUrl, String url) {
        // Image variant: only "weixin" acts, sending url as an image to a chat; other types are
        // ignored.
        if ("weixin".equals(type)) {
            WeChatShareHelper.INSTANCE.shareImageToSession(url);
        }

    }

    /**
     * Ignores type and always opens the image chooser with the url.
     */
    @Override
    public void onSelect(String type, String url) {
        ShareHelper.INSTANCE.shareImageChooser(androidJsUtils.mActivity, url);
    }

    WeixinUrlCallback(AndroidJsUtils androidJsUtils) {
        this.androidJsUtils = androidJsUtils;
    }
}
