package com.evlelia.qmeiw.activity.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evlelia.share.utils.UIHelper;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.ArrayList;

/**
 * axTitles and axTypes are parallel lists indexed by banner position. The value taken from
 * axTitles is what gets opened as a URL below.
 */
final class MineBannerClickListener<V extends View, M> implements BGABanner.Delegate<View, Object> {
    final ArrayList axTitles;
    final ArrayList axTypes;
    final MineFragment fragment;

    MineBannerClickListener(ArrayList arrayList, ArrayList arrayList2, MineFragment mineFragment) {
        this.axTitles = arrayList;
        this.axTypes = arrayList2;
        this.fragment = mineFragment;
    }

    @Override
    public final void onBannerItemClick(BGABanner bGABanner, View view, Object obj, int i) {
        // Both lists must reach index i; a click past the end of either list does nothing.
        if (this.axTitles.size() > i && this.axTypes.size() > i) {
            // String.valueOf turns a null entry into the text "null". That is not empty, so it
            // would reach openUrl.
            String valueOf = String.valueOf(this.axTitles.get(i));
            String valueOf2 = String.valueOf(this.axTypes.get(i));
            // A known tab type switches the main tab; anything else opens the item's link
            switch (valueOf2.hashCode()) {
                // The hash cases only narrow the match; the equals check decides. Tab strings are:
                // home "0", video "1", st "3", me "4". A matching tab type returns without opening
                // the link.
                case 3208415:
                    if (valueOf2.equals("home")) {
                        UIHelper uiHelper = UIHelper.Companion.getInstance();
                        FragmentActivity activity = this.fragment.getActivity();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        uiHelper.startMainActivityWithBtn((Activity) activity, "0", true);
                        return;
                    }
                    break;
                case 3480:
                    if (valueOf2.equals("me")) {
                        UIHelper uiHelper = UIHelper.Companion.getInstance();
                        FragmentActivity activity = this.fragment.getActivity();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        uiHelper.startMainActivityWithBtn((Activity) activity, "4", true);
                        return;
                    }
                    break;
                case 3681:
                    if (valueOf2.equals("st")) {
                        UIHelper uiHelper = UIHelper.Companion.getInstance();
                        FragmentActivity activity = this.fragment.getActivity();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        uiHelper.startMainActivityWithBtn((Activity) activity, "3", true);
                        return;
                    }
                    break;
                case 112202875:
                    if (valueOf2.equals("video")) {
                        UIHelper uiHelper = UIHelper.Companion.getInstance();
                        FragmentActivity activity = this.fragment.getActivity();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        uiHelper.startMainActivityWithBtn((Activity) activity, "1", true);
                        return;
                    }
                    break;
            }
            // Reached for any other type, including one whose hash matches but whose text differs.
            // An empty value opens nothing.
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) valueOf, (Object) "")) {
                UIHelper uiHelper = UIHelper.Companion.getInstance();
                FragmentActivity activity = this.fragment.getActivity();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                uiHelper.openUrl((Activity) activity, valueOf);
            }
        }
    }
}
