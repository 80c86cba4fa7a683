/*
 * Opens the link of the home screen's floating entry. It reads the fragment's ArticleLinkInfo and,
 * when its URL is not empty and a MainActivity is attached, hands the URL to UIHelper.openUrl.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.view.View;

import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.model.ArticleLinkInfo;
import com.evlelia.share.utils.UIHelper;

final class HomeLinkClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        // The float entity is read twice: the first read guards, and the second throws
        // NullPointerException if it is null.
        if (HomeFragment.getFloatEntity(this.fragment) != null) {
            ArticleLinkInfo floatEntity = HomeFragment.getFloatEntity(this.fragment);
            if (floatEntity == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            String linkUrl = floatEntity.getLinkUrl();
            // Only an empty string is skipped here; a null linkUrl gets past this test and then
            // reaches the non-null check below, which throws.
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) linkUrl, (Object) "") && HomeFragment.getMainActivity(this.fragment) != null) {
                UIHelper uiHelper = UIHelper.Companion.getInstance();
                MainActivity mainActivity = HomeFragment.getMainActivity(this.fragment);
                if (mainActivity == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linkUrl, "linkUrl");
                uiHelper.openUrl(mainActivity, linkUrl);
            }
        }
    }

    HomeLinkClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
