package com.evlelia.share.utils;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.share.WeChatShareHelper;
import com.evlelia.qmeiw.share.ShareHelper;

/**
 * 分享回调
 */
class JsShareListener implements ActionCallback {

    final AndroidJsUtils utils;

    JsShareListener(AndroidJsUtils jsUtils) {
        super();
        utils = jsUtils;
    }

    @Override
    public void onAction(String description, String thumbImage, String targetUrl, String url, String text, String headers) {

        WeChatShareHelper.INSTANCE.shareTextToWeChat(headers);
    }

    @Override
    public void onSelect(String content, String headers) {
        ShareHelper.INSTANCE.shareTextChooser(utils.mActivity,headers);
    }
}
