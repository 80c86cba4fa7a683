/*
 * Handles the user-info request for the mine screen and parses the JSON reply into
 * MineInfoResponseEntity. On "ok", the first reply fills the whole screen through
 * MineFragment.loadAllData and sets the fragment's loaded flag; each later reply refreshes only
 * the user-info part. A non-"ok" reply or a null parse result shows a failure toast. The loading
 * progress bar is hidden after success, after an error and again in onFinished.
 */
package com.evlelia.qmeiw.activity.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.net.response.MineInfoResponseEntity;
import com.evlelia.share.utils.DeviceUtils;
import com.google.gson.Gson;

public final class UserInfoCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final MineFragment fragment;

    UserInfoCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {
    }

    @Override
    public void onFinished() {
        Log.i(MineFragment.getTag(this.fragment), "请求用户数据完成");
        // The bar is looked up each time and hidden only if it is found in the fragment's view.
        if (this.fragment.getView().findViewById(R.id.mine_loading_progress_bar) != null) {
            ProgressBar progressBar = this.fragment.getView().findViewById(R.id.mine_loading_progress_bar);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "mine_loading_progress_bar");
            // GONE rather than INVISIBLE, so the bar also stops taking up layout space.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String result) {
        Log.i(MineFragment.getTag(this.fragment), new StringBuilder().append("请求用户数据 result = ").append(result).toString());
        MineInfoResponseEntity mineInfoResponseEntity = new Gson().fromJson(result, MineInfoResponseEntity.class);
        if (mineInfoResponseEntity != null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual((Object) mineInfoResponseEntity.getRet(), (Object) "ok")) {
                if (MineFragment.isDataLoaded(this.fragment)) {
                    MineFragment mineFragment = this.fragment;
                    MineInfoResponseEntity.DatasBean datas = mineInfoResponseEntity.getDatas();
                    // With null datas, the partial refresh gets null user info rather than being
                    // skipped.
                    MineFragment.loadUserInfoPart(mineFragment, datas != null ? datas.getUserInfo() : null);
                } else {
                    // The flag is set before loadAllData runs, so a later reply takes the partial
                    // path even if this load throws.
                    MineFragment.setDataLoaded(this.fragment, true);
                    MineFragment.loadAllData(this.fragment, mineInfoResponseEntity.getDatas());
                }
            } else {
                DeviceUtils.showToast(new StringBuilder().append("获取用户数据失败: ").append(mineInfoResponseEntity.getReturn_msg()).toString());
            }
        } else {
            DeviceUtils.showToast(new StringBuilder().append("获取用户数据失败: ").append(mineInfoResponseEntity).toString());
        }
        // Hiding the bar here as well as in onFinished leaves it gone however the request ends.
        if (this.fragment.getView().findViewById(R.id.mine_loading_progress_bar) != null) {
            ProgressBar progressBar = this.fragment.getView().findViewById(R.id.mine_loading_progress_bar);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "mine_loading_progress_bar");
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        String tag = MineFragment.getTag(this.fragment);
        StringBuilder append = new StringBuilder().append("请求用户数据失败 ex = ");
        // A null exception logs "null" as its message.
        String message = ex != null ? ex.getMessage() : null;
        Log.i(tag, append.append(message).toString());
        if (this.fragment.getView().findViewById(R.id.mine_loading_progress_bar) != null) {
            ProgressBar progressBar = this.fragment.getView().findViewById(R.id.mine_loading_progress_bar);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "mine_loading_progress_bar");
            progressBar.setVisibility(View.GONE);
        }
    }
}
