/*
 * Fragment base for lazy loading: when setUserVisibleHint reports the fragment visible and the
 * first-load flag is still false, it schedules onLazyLoadData about 100 ms later. Subclasses
 * override onLazyLoadData and call setFirstLoadData(true) once their data is in, which stops
 * further scheduling.
 */
package com.evlelia.qmeiw.base;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.evlelia.share.utils.LogUtils;

public abstract class BaseFragment extends Fragment {
    private boolean isFirstLoadData;//第一次加载初始数据
    private boolean isFragmentVisUser;//Fragment是否可见

    protected final boolean isFirstLoadData() {
        return this.isFirstLoadData;
    }

    protected final void setFirstLoadData(boolean isFirstLoadData) {
        this.isFirstLoadData = isFirstLoadData;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The Handler binds to the calling thread's Looper, so the hook runs on that thread; any
        // other case clears isFragmentVisUser.
        if (isVisibleToUser && !this.isFirstLoadData) {
            this.isFragmentVisUser = true;
            LogUtils.print("BaseFragment", "可以懒加载");
            (new Handler()).postDelayed((new Runnable() {
                public final void run() {
                    BaseFragment.this.onLazyLoadData();
                }
            }), 100L);
        } else {
            this.isFragmentVisUser = false;
            LogUtils.print("BaseFragment", "不可以懒加载");
        }
    }

    /**
     * Empty by default; each visible hint repeats this call until the first-load flag is set.
     */
    public void onLazyLoadData() {
    }

    /**
     * The fragment's root view; throws when it has none yet or any more.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    protected final void mPrint(Fragment receiver, String tag, String msg) {
        Log.i(tag, msg);
    }
}
