package com.evlelia.share.utils;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.share.WeChatShareHelper;
import com.evlelia.qmeiw.share.ShareHelper;

class TmlineShareCallback implements ActionCallback {
    final AndroidJsUtils androidJsUtils;

    @Override
    public void onAction(String dataType, String type, String title, String content, String picUrl, String url) {
        // Reacts only to "weixintmline"; other types are ignored. "video" dataType posts a video,
        // anything else a webpage, to the timeline.
        if ("weixintmline".equals(type)) {
            if ("video".equals(dataType)) {
                WeChatShareHelper.INSTANCE.shareVideoToTimeline(url, title, content, picUrl);
            } else {
                WeChatShareHelper.INSTANCE.shareWebpageToTimeline(url, title, content, picUrl);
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

    TmlineShareCallback(AndroidJsUtils androidJsUtils) {
        this.androidJsUtils = androidJsUtils;
    }
}
