package com.evlelia.share.utils;

import java.util.ArrayList;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.share.WeChatShareHelper;
import com.evlelia.qmeiw.share.ShareHelper;

class QzoneShareCallback implements ActionCallback {
    final AndroidJsUtils androidJsUtils;

    @Override
    public void onAction(String dataType, String type, String title, String content, String picUrl, String url) {
        // Reacts only to "qzone"; the single picUrl is wrapped in the list the call expects, even
        // when it is null.
        if ("qzone".equals(type)) {
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(picUrl);
            WeChatShareHelper.INSTANCE.shareToQzone(androidJsUtils.mActivity, title, content, url, imageUrls, new QzoneShareUiListener(this));
        }

    }

    /**
     * Ignores type and always shares the url as text through the chooser.
     */
    @Override
    public void onSelect(String type, String url) {
        ShareHelper.INSTANCE.shareTextChooser(androidJsUtils.mActivity, url);
    }

    QzoneShareCallback(AndroidJsUtils androidJsUtils) {
        this.androidJsUtils = androidJsUtils;
    }
}
