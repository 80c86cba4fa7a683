package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.net.response.MineSTResponse;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.share.WeChatShareHelper;

/**
 * Sends share actions to a WeChat chat and text selections to the system text chooser.
 */
public final class MineWeChatSessionShareCallback implements ActionCallback {
    final MineFragment fragment;
    final MineSTResponse.DatasBean datas;
    final String shareType;

    MineWeChatSessionShareCallback(MineFragment fragment, MineSTResponse.DatasBean datas, String shareType) {
        this.fragment = fragment;
        this.datas = datas;
        this.shareType = shareType;
    }

    /**
     * Only a type of exactly "video" is shared as a video; anything else as a web page.
     */
    @Override
    public void onAction(String shareTypeCall, String shareTargetCall, String shareTitleCall, String shareDescCall, String shareImageUrlCall, String shareUrlCall) {
        if ("video".equals(shareTypeCall)) {
            WeChatShareHelper.INSTANCE.shareVideoToSession(shareUrlCall, shareTitleCall, shareDescCall, shareImageUrlCall);
        } else {
            WeChatShareHelper.INSTANCE.shareWebpageToSession(shareUrlCall, shareTitleCall, shareDescCall, shareImageUrlCall);
        }
    }

    @Override
    public void onSelect(String selectTypeCall, String shareContextCall) {
        ShareHelper.INSTANCE.shareTextChooser(fragment.getActivity(), shareContextCall);
    }
}
