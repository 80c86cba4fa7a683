/*
 * Share callback for text shares started from the page. onAction forwards only the url argument to
 * WeChatShareHelper, and onSelect opens the system text chooser on the bridge's mActivity with
 * that url.
 */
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
    public void onAction(String dataType, String type, String title, String content, String picUrl, String url) {

        WeChatShareHelper.INSTANCE.shareTextToWeChat(url);
    }

    @Override
    public void onSelect(String type, String url) {
        ShareHelper.INSTANCE.shareTextChooser(utils.mActivity,url);
    }
}
