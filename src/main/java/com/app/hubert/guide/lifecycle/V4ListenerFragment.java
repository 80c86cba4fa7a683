package com.app.hubert.guide.lifecycle;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.util.GuideLog;

/**
 * Forwards each lifecycle callback after calling super. fragmentLifecycle must be set before
 * onStart runs.
 */
public class V4ListenerFragment extends Fragment {

    FragmentLifecycle fragmentLifecycle;

    public void setFragmentLifecycle(FragmentLifecycle fragmentLifecycle) {
        this.fragmentLifecycle = fragmentLifecycle;
    }

    @Override
    public void onStart() {
        super.onStart();
        GuideLog.d("onStart: ");
        fragmentLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        fragmentLifecycle.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentLifecycle.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GuideLog.d("onDestroy: ");
        fragmentLifecycle.onDestroy();
    }
}
