package com.evlelia.share.utils;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.share.WeChatShareHelper;
import com.evlelia.qmeiw.share.ShareHelper;

class WeixinShareCallback implements ActionCallback {
    final AndroidJsUtils androidJsUtils;

    @Override
    public void onAction(String dataType, String type, String title, String content, String picUrl, String url) {
        // Reacts only to "weixin"; other types are ignored. "video" dataType sends a video,
        // anything else a webpage, to a chat.
        if ("weixin".equals(type)) {
            if ("video".equals(dataType)) {
                WeChatShareHelper.INSTANCE.shareVideoToSession(url, title, content, picUrl);
            } else {
                WeChatShareHelper.INSTANCE.shareWebpageToSession(url, title, content, picUrl);
            }
        }
    }

    /**
     * Ignores type and always shares the url as text through the chooser.
     */
    @Override
    public void onSelect(String type, String url) {
        ShareHelper.INSTANCE.shareTextChooser(androidJsUtils.mActivity, url);
    }

    WeixinShareCallback(AndroidJsUtils androidJsUtils) {
        this.androidJsUtils = androidJsUtils;
    }
}
