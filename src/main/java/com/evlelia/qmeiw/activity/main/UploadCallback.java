/*
 * xUtils string callback for the upload request that only logs the outcome: the server reply on
 * success or the exception message on error. Cancel and finish are no-ops, so nothing in the
 * activity changes either way.
 */
package com.evlelia.qmeiw.activity.main;

import com.evlelia.share.utils.LogUtils;

public final class UploadCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final MainActivity activity;

    UploadCallback(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(MainActivity.getTag(this.activity), new StringBuilder().append("上传数据成功 result = ").append(result).toString());
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // A null throwable is logged as "null" rather than causing an exception.
        LogUtils.log(MainActivity.getTag(this.activity), new StringBuilder().append("上传数据失败 ex = ").append(throwable != null ? throwable.getMessage() : null).toString());
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelInfo) {
    }

    @Override
    public void onFinished() {
    }
}
