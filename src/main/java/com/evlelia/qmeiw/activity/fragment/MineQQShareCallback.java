/*
 * Carries out a share chosen in MineFragment. onAction sends the given title, description, link
 * and image URL to QQ through WeChatShareHelper. onSelect opens the system text chooser with the
 * share text through ShareHelper. Both use the fragment's current activity.
 */
package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.net.response.MineSTResponse;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.share.WeChatShareHelper;

public final class MineQQShareCallback implements ActionCallback {

    final MineFragment fragment;
    final MineSTResponse.DatasBean bean;
    final String shareType;

    MineQQShareCallback(MineFragment fragment, MineSTResponse.DatasBean bean, String shareType) {
        this.fragment = fragment;
        this.bean = bean;
        this.shareType = shareType;
    }

    @Override
    public void onAction(String shareTypeCall, String shareTargetCall, String shareTitleCall, String shareDescCall, String shareImageUrlCall, String shareUrlCall) {
        // shareToQQ takes the link before the image URL, which is the reverse of the order in
        // onAction's parameters.
        WeChatShareHelper.INSTANCE.shareToQQ(fragment.getActivity(), shareTitleCall, shareDescCall, shareUrlCall, shareImageUrlCall, new QQShareListener());
    }

    @Override
    public void onSelect(String selectTypeCall, String shareContextCall) {
        ShareHelper.INSTANCE.shareTextChooser(fragment.getActivity(), shareContextCall);
    }
}
