package com.evlelia.qmeiw.activity.fragment;

import android.app.Activity;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.net.response.MineSTResponse;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.share.WeChatShareHelper;

public final class MineShareActionCallback implements ActionCallback {

    final MineFragment fragment;
    final MineSTResponse.DatasBean bean;
    final String shareText;

    MineShareActionCallback(MineFragment fragment, MineSTResponse.DatasBean bean, String shareText) {
        this.fragment = fragment;
        this.bean = bean;
        this.shareText = shareText;
    }

    /**
     * Only the URL argument is used, handed to the WeChat session image share; every other
     * argument is ignored.
     */
    @Override
    public void onAction(String shareTypeCall, String shareTargetCall, String shareTitleCall, String shareDescCall, String shareImageUrlCall, String shareUrlCall) {
        WeChatShareHelper.INSTANCE.shareImageToSession(shareUrlCall);
    }

    /**
     * The chooser path uses the image variant and shares the context string passed to onSelect.
     */
    @Override
    public void onSelect(String selectTypeCall, String shareContextCall) {
        ShareHelper.INSTANCE.shareImageChooser((Activity) fragment.getActivity(), shareContextCall);
    }
}
