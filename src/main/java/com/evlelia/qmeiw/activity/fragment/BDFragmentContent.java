package com.evlelia.qmeiw.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlelia.qmeiw.base.BaseFragment;

/**
 * Fragment that only inflates its layout; every lifecycle override just calls super.
 */
public final class BDFragmentContent extends BaseFragment {

    public static final BDFragmentContentCompanion Companion = new BDFragmentContentCompanion(null);

    private final String TAG = "BDFragmentContent";

    public BDFragmentContent() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * attachToRoot stays false because the fragment manager adds the returned view to container
     * itself. Passing true would attach it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // content layout resource
        return inflater.inflate(2131361865, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
