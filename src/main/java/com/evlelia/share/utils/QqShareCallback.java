package com.evlelia.share.utils;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.share.WeChatShareHelper;
import com.evlelia.qmeiw.share.ShareHelper;

class QqShareCallback implements ActionCallback {
    final AndroidJsUtils androidJsUtils;

    @Override
    public void onAction(String dataType, String type, String title, String content, String picUrl, String url) {
        // Reacts only to "qq"; dataType is ignored, and results go to a listener that discards
        // them.
        if ("qq".equals(type)) {
            WeChatShareHelper.INSTANCE.shareToQQ(androidJsUtils.mActivity, title, content, url, picUrl, new QqShareUiListener(this));
        }

    }

    /**
     * Ignores type and always shares the url as text through the chooser.
     */
    @Override
    public void onSelect(String type, String url) {
        ShareHelper.INSTANCE.shareTextChooser(androidJsUtils.mActivity, url);
    }

    QqShareCallback(AndroidJsUtils androidJsUtils) {
        this.androidJsUtils = androidJsUtils;
    }
}
