package com.evlelia.qmeiw.activity.fragment;

import android.app.Activity;
import android.view.View;

import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.model.ArticleLinkInfo;
import com.evlelia.share.utils.UIHelper;

/**
 * Opens the link of the fragment's floating entry from the host activity. Both the entry and the
 * activity have to be present.
 */
final class HomeLinkClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        // With no floating entry set, a click does nothing.
        if (HomeFragment.getFloatEntity(this.fragment) != null) {
            ArticleLinkInfo floatEntity = HomeFragment.getFloatEntity(this.fragment);
            if (floatEntity == null) {
                a.c.b.k.ie();
            }
            String linkUrl = floatEntity.getLinkUrl();
            // An empty link URL is skipped, so a blank entry never opens a page.
            if (!a.c.b.k.c((Object) linkUrl, (Object) "") && HomeFragment.getMainActivity(this.fragment) != null) {
                UIHelper uiHelper = UIHelper.Companion.getInstance();
                MainActivity mainActivity = HomeFragment.getMainActivity(this.fragment);
                if (mainActivity == null) {
                    a.c.b.k.ie();
                }
                Activity activity = (Activity) mainActivity;
                a.c.b.k.b(linkUrl, "linkUrl");
                uiHelper.openUrl(activity, linkUrl);
            }
        }
    }

    HomeLinkClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
