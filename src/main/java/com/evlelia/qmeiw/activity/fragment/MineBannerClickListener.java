/*
 * Handles taps on the mine screen's banner. Each banner position has a link URL and a route type,
 * held in two parallel lists passed in by MineFragment. A route type of "home", "me", "st" or
 * "video" restarts MainActivity on tab "0", "4", "3" or "1" through UIHelper. Any other type opens
 * the link when it is not empty.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evlelia.share.utils.UIHelper;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.ArrayList;

/**
 * linkUrls and routeTypes are parallel lists indexed by banner position. The value taken from
 * linkUrls is what gets opened as a URL below.
 */
final class MineBannerClickListener<V extends View, M> implements BGABanner.Delegate<View, Object> {
    /**
     * Raw lists: each element is turned into text with String.valueOf, so a null element becomes
     * "null".
     */
    final ArrayList linkUrls;
    final ArrayList routeTypes;
    final MineFragment fragment;

    MineBannerClickListener(ArrayList linkUrls, ArrayList routeTypes, MineFragment fragment) {
        this.linkUrls = linkUrls;
        this.routeTypes = routeTypes;
        this.fragment = fragment;
    }

    @Override
    public final void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
        // Both lists must reach the position; a click past the end of either list does nothing.
        if (this.linkUrls.size() > position && this.routeTypes.size() > position) {
            String linkUrl = String.valueOf(this.linkUrls.get(position));
            String routeType = String.valueOf(this.routeTypes.get(position));
            // A known tab type switches the main tab; anything else opens the item's link
            switch (routeType.hashCode()) {
                case 3208415:
                    if (routeType.equals("home")) {
                        UIHelper uiHelper = UIHelper.Companion.getInstance();
                        FragmentActivity activity = this.fragment.getActivity();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        // Every tab route passes true as the third argument to
                        // startMainActivityWithBtn.
                        uiHelper.startMainActivityWithBtn(activity, "0", true);
                        return;
                    }
                    break;
                case 3480:
                    if (routeType.equals("me")) {
                        UIHelper uiHelper = UIHelper.Companion.getInstance();
                        FragmentActivity activity = this.fragment.getActivity();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        uiHelper.startMainActivityWithBtn(activity, "4", true);
                        return;
                    }
                    break;
                case 3681:
                    if (routeType.equals("st")) {
                        UIHelper uiHelper = UIHelper.Companion.getInstance();
                        FragmentActivity activity = this.fragment.getActivity();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        uiHelper.startMainActivityWithBtn(activity, "3", true);
                        return;
                    }
                    break;
                case 112202875:
                    if (routeType.equals("video")) {
                        UIHelper uiHelper = UIHelper.Companion.getInstance();
                        FragmentActivity activity = this.fragment.getActivity();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        uiHelper.startMainActivityWithBtn(activity, "1", true);
                        return;
                    }
                    break;
            }
            // Reached for unknown route types and for a matching hash whose equals fails; an empty
            // link does nothing.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(linkUrl, "")) {
                UIHelper uiHelper = UIHelper.Companion.getInstance();
                FragmentActivity activity = this.fragment.getActivity();
                // getActivity returns null once the fragment is detached, and this check then
                // throws instead of opening the URL.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                uiHelper.openUrl(activity, linkUrl);
            }
        }
    }
}
