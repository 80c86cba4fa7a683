/*
 * Has the same shape as MineQQShareCallback, but for images: onAction sends one value to
 * WeChatShareHelper.shareImageToSession, and onSelect passes the share text to ShareHelper's image
 * chooser with the fragment's activity.
 */
package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.net.response.MineSTResponse;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.share.WeChatShareHelper;

public final class MineQrCodeShareCallback implements ActionCallback {

    final MineFragment fragment;
    final MineSTResponse.DatasBean bean;
    final String shareType;

    MineQrCodeShareCallback(MineFragment fragment, MineSTResponse.DatasBean bean, String shareType) {
        this.fragment = fragment;
        this.bean = bean;
        this.shareType = shareType;
    }

    @Override
    public void onAction(String shareTypeCall, String shareTargetCall, String shareTitleCall, String shareDescCall, String shareImageUrlCall, String shareUrlCall) {
        // Of the six parameters, only shareUrlCall is passed on, as the image to share.
        WeChatShareHelper.INSTANCE.shareImageToSession(shareUrlCall);
    }

    @Override
    public void onSelect(String selectTypeCall, String shareContextCall) {
        ShareHelper.INSTANCE.shareImageChooser(fragment.getActivity(), shareContextCall);
    }
}
