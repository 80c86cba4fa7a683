package com.app.hubert.guide.lifecycle;

/**
 * What the listener fragments forward from their host.
 */
public interface FragmentLifecycle {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
