package com.evlelia.qmeiw.activity.fragment;

import android.app.Activity;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.net.response.MineSTResponse;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.share.WeChatShareHelper;

public final class MineShareCallback implements ActionCallback {

    final MineFragment fragment;
    final MineSTResponse.DatasBean bean;
    final String shareText;

    MineShareCallback(MineFragment fragment, MineSTResponse.DatasBean bean, String shareText) {
        this.fragment = fragment;
        this.bean = bean;
        this.shareText = shareText;
    }

    /**
     * Only title, description, URL and image URL reach the QQ share; type and target are ignored.
     * The helper takes the URL before the image URL, the reverse of this callback's order.
     */
    @Override
    public void onAction(String shareTypeCall, String shareTargetCall, String shareTitleCall, String shareDescCall, String shareImageUrlCall, String shareUrlCall) {
        WeChatShareHelper.INSTANCE.shareToQQ((Activity) fragment.getActivity(), shareTitleCall, shareDescCall, shareUrlCall, shareImageUrlCall, new QQShareListener());
    }

    @Override
    public void onSelect(String selectTypeCall, String shareContextCall) {
        ShareHelper.INSTANCE.shareTextChooser((Activity) fragment.getActivity(), shareContextCall);
    }
}
