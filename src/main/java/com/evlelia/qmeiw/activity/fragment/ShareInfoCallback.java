/*
 * Receives the share-info request result for the mine screen as JSON and parses it into
 * MineSTResponse. When the server answers "ok" with a non-empty URL, it hands the share type and
 * the data to MineFragment.handleShareData. Other outcomes show a toast or are dropped, and
 * errors, cancellation and completion are ignored.
 */
package com.evlelia.qmeiw.activity.fragment;

import com.evlelia.qmeiw.net.response.MineSTResponse;
import com.evlelia.share.utils.DeviceUtils;
import com.google.gson.Gson;

public final class ShareInfoCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final MineFragment fragment;
    /**
     * The share channel this request was made for; it chooses the toast text when the URL is
     * empty.
     */
    final String shareType;

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {
    }

    @Override
    public void onFinished() {
    }

    ShareInfoCallback(MineFragment fragment, String shareType) {
        this.fragment = fragment;
        this.shareType = shareType;
    }

    @Override
    public void onSuccess(String str) {
        MineFragment.logMessage(this.fragment, this.fragment, MineFragment.getTag(this.fragment),
                new StringBuilder().append("获取分享成功::result = ").append(str).toString());
        MineSTResponse mineSTResponse = new Gson()
                .fromJson(str, MineSTResponse.class);
        if (mineSTResponse != null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual((Object) mineSTResponse.getRet(), (Object) "ok")) {
                // An "ok" reply with null data is dropped without a toast.
                if (mineSTResponse.getDatas() != null) {
                    MineSTResponse.DatasBean datas = mineSTResponse.getDatas();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(datas, "mJson.datas");
                    // The incoming parameter is reused to hold the URL; a null URL becomes "null",
                    // which does not count as empty.
                    str = new StringBuilder().append(datas.getUrl()).toString();
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object) str, (Object) "")) {
                        // For "weixin", "qq" and "weixintmline", the toast asks the user to share
                        // again; any other type gets a different message asking them to retry
                        // later.
                        DeviceUtils.showToast((kotlin.jvm.internal.Intrinsics.areEqual((Object) this.shareType, (Object) "weixin") || kotlin.jvm.internal.Intrinsics.areEqual((Object) this.shareType, (Object) "qq") || kotlin.jvm.internal.Intrinsics.areEqual((Object) this.shareType, (Object) "weixintmline")) ? "获取分享参数失败，请重新分享" : "正在生成收徒二维码，请稍后重新分享");
                    } else {
                        MineFragment.handleShareData(this.fragment, this.shareType, mineSTResponse.getDatas());
                    }
                }
            } else {
                // A reply other than "ok" shows the server's return_msg in the toast.
                DeviceUtils.showToast(new StringBuilder().append("获取分享数据失败::").append(mineSTResponse.getReturn_msg()).toString());
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }
}
