package com.evlelia.share.utils;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.share.WeChatShareHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareImageQqCallback implements ActionCallback {
    final AndroidJsUtils androidJsUtils;

    @Override
    public void onAction(String dataType, String type, String title, String content, String picUrl, String url) {
        // Image variant: only "qq" acts, sending url as an image to a QQ friend; other types are
        // ignored.
        if ("qq".equals(type)) {
            WeChatShareHelper.INSTANCE.shareImageToQQ(androidJsUtils.mActivity, url, new ImageShareListener(this));
        }

    }

    /**
     * Ignores type and always opens the image chooser with the url.
     */
    @Override
    public void onSelect(String type, String url) {
        ShareHelper.INSTANCE.shareImageChooser(androidJsUtils.mActivity, url);
    }

    ShareImageQqCallback(AndroidJsUtils androidJsUtils) {
        this.androidJsUtils = androidJsUtils;
    }

    /**
     * Required by the QQ share call; error, cancel and completion are all ignored.
     */
    static final class ImageShareListener implements IUiListener {
        final ShareImageQqCallback parentCallback;

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object jobj) {
        }

        ImageShareListener(ShareImageQqCallback parentCallback) {
            this.parentCallback = parentCallback;
        }
    }
}
