package com.evlelia.share.utils;

import java.util.ArrayList;

import com.evlelia.qmeiw.share.WeChatShareHelper;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.callback.ActionCallback;

/**
 * Full share panel: onAction dispatches on the target type, onSelect on the content type.
 */
class ShareCallback implements ActionCallback {
    final AndroidJsUtils androidJsUtils;

    @Override
    public void onAction(String dataType, String type, String title, String content, String picUrl, String url) {
        // Unknown target types do nothing. For WeChat targets, dataType "video" picks the video
        // share and anything else is shared as a webpage.
        switch (type) {
            case "system":
                ShareHelper.INSTANCE.shareTextChooser(androidJsUtils.mActivity, url);
                break;
            case "copylink":
                // url + "" copies the text "null" when url is null.
                StringUtils.copyToClipboard(url + "", androidJsUtils.mContext);
                DeviceUtils.showToast("复制链接成功!");
                break;
            case "weixin":
                if ("video".equals(dataType)) {
                    WeChatShareHelper.INSTANCE.shareVideoToSession(url, title, content, picUrl);
                } else {
                    WeChatShareHelper.INSTANCE.shareWebpageToSession(url, title, content, picUrl);
                }
                break;
            case "weixintmline":
                if ("video".equals(dataType)) {
                    WeChatShareHelper.INSTANCE.shareVideoToTimeline(url, title, content, picUrl);
                } else {
                    WeChatShareHelper.INSTANCE.shareWebpageToTimeline(url, title, content, picUrl);
                }
                break;
            case "qq":
                WeChatShareHelper.INSTANCE.shareToQQ(androidJsUtils.mActivity, title, content, url, picUrl, new QqShareListener(this));
                break;
            case "qzone":
                // Qzone takes a list of image URLs, so the single picUrl is wrapped, even when it
                // is null.
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(picUrl);
                WeChatShareHelper.INSTANCE.shareToQzone(androidJsUtils.mActivity, title, content, url, imageUrls, new QzoneShareListener(this));
                break;
        }
    }

    @Override
    public void onSelect(String type, String url) {
        switch (type) {
            case "pic":
                ShareHelper.INSTANCE.shareImageChooser(androidJsUtils.mActivity, url);
                break;
            case "copylink":
                StringUtils.copyToClipboard(url + "", androidJsUtils.mContext);
                DeviceUtils.showToast("复制链接成功!");
                break;
            // Any type other than "pic" or "copylink" shares the url as text through the chooser.
            default:
                ShareHelper.INSTANCE.shareTextChooser(androidJsUtils.mActivity, url);
                break;
        }
    }

    ShareCallback(AndroidJsUtils androidJsUtils) {
        this.androidJsUtils = androidJsUtils;
    }
}
