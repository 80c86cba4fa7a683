/*
 * Parses the JSON reply of an xUtils request into HuDongAdResponse with Gson. When ret equals "ok"
 * and datas is present, it passes the datas message to HuDongWebActivity.addJifeiViewFor. Errors,
 * cancellation and completion are ignored.
 */
package com.evlelia.qmeiw.activity.web;

import com.evlelia.qmeiw.net.response.HuDongAdResponse;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class HuDongAdCallback implements org.xutils.common.Callback.CommonCallback<String> {

    final HuDongWebActivity activity;

    HuDongAdCallback(HuDongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        HuDongAdResponse mJson = gson.fromJson(result, HuDongAdResponse.class);
        if (mJson != null && Intrinsics.areEqual(mJson.getRet(), "ok")) {
            if (mJson.getDatas() != null) {
                HuDongAdResponse.DatasBean bean = mJson.getDatas();
                // Prefixing "" turns a null message into the text "null" rather than passing null
                // on.
                String msg = "" + bean.getMsg();
                activity.addJifeiViewFor(msg);
            }
        }

    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException reason) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onFinished() {
    }
}
