package com.evlelia.qmeiw.activity.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.evlelia.qmeiw.callback.ActionCallback;
import com.evlelia.qmeiw.net.response.MineSTResponse;
import com.evlelia.qmeiw.share.ShareHelper;
import com.evlelia.qmeiw.share.WeChatShareHelper;

/**
 * Sends share actions to the WeChat timeline and text selections to the system text chooser.
 */
public final class ShareCallListener implements ActionCallback {
    final MineSTResponse.DatasBean datas;
    final MineFragment fragment;
    final String title;

    ShareCallListener(MineFragment mineFragment, MineSTResponse.DatasBean datasBean, String str) {
        this.fragment = mineFragment;
        this.datas = datasBean;
        this.title = str;
    }

    @Override
    public void onAction(String str, String str2, String str3, String str4, String str5, String str6) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) str, "shareTypeCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) str2, "shareTargetCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) str3, "shareTitleCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) str4, "shareDescCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) str5, "shareImageUrlCall");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) str6, "shareUrlCall");
        // Only a type of exactly "video" is shared as a video. Any other type, including an empty
        // one, is shared as a web page.
        if (kotlin.jvm.internal.Intrinsics.areEqual((Object) "video", (Object) str)) {
            // The helper takes the URL first, then title, description and image URL, which differs
            // from the order in onAction.
            WeChatShareHelper.INSTANCE.shareVideoToTimeline(str6, str3, str4, str5);
        } else {
            WeChatShareHelper.INSTANCE.shareWebpageToTimeline(str6, str3, str4, str5);
        }
    }

    @Override
    public void onSelect(String str, String str2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) str2, "shareContextCall");
        ShareHelper shareHelper = ShareHelper.instance;
        FragmentActivity activity = this.fragment.getActivity();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        // The chooser is opened from the fragment's activity with the shared context text.
        shareHelper.shareTextChooser((Activity) activity, str2);
    }
}
