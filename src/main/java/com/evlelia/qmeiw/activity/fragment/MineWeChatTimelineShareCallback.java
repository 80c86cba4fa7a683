package com.evlelia.qmeiw.activity.fragment;

import android.support.v4.app.FragmentActivity;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.net.response.MineSTResponse;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.share.WeChatShareHelper;

/**
 * Sends share actions to the WeChat timeline and text selections to the system text chooser.
 */
public final class MineWeChatTimelineShareCallback implements ActionCallback {
    final MineSTResponse.DatasBean datas;
    final MineFragment fragment;
    final String shareType;

    MineWeChatTimelineShareCallback(MineFragment fragment, MineSTResponse.DatasBean datas, String shareType) {
        this.fragment = fragment;
        this.datas = datas;
        this.shareType = shareType;
    }

    @Override
    public void onAction(String shareTypeCall, String shareTargetCall, String shareTitleCall, String shareDescCall, String shareImageUrlCall, String shareUrlCall) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareTypeCall, "shareTypeCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareTargetCall, "shareTargetCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareTitleCall, "shareTitleCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareDescCall, "shareDescCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareImageUrlCall, "shareImageUrlCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareUrlCall, "shareUrlCall");
        // Only a type of exactly "video" is shared as a video. Any other type, including an empty
        // one, is shared as a web page.
        if (kotlin.jvm.internal.Intrinsics.areEqual("video", shareTypeCall)) {
            // The helper takes the URL first, then title, description and image URL, which differs
            // from the order in onAction.
            WeChatShareHelper.INSTANCE.shareVideoToTimeline(shareUrlCall, shareTitleCall, shareDescCall, shareImageUrlCall);
        } else {
            WeChatShareHelper.INSTANCE.shareWebpageToTimeline(shareUrlCall, shareTitleCall, shareDescCall, shareImageUrlCall);
        }
    }

    @Override
    public void onSelect(String selectTypeCall, String shareContextCall) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareContextCall, "shareContextCall");
        ShareHelper shareHelper = ShareHelper.instance;
        FragmentActivity activity = this.fragment.getActivity();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        // The chooser is opened from the fragment's activity with the shared context text.
        shareHelper.shareTextChooser(activity, shareContextCall);
    }
}
