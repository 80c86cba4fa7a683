package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

/**
 * Entry point of the guide overlay: a Builder for a screen or for a fragment.
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * The overlay goes on the fragment's activity and is removed with the fragment's view.
     */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
