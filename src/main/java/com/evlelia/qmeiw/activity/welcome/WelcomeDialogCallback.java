/*
 * Handles the server reply that decides whether WelcomeActivity shows its tips dialog. Only ret
 * "ok" with datas exactly "1" shows the dialog. Every other outcome goes straight to the
 * permission check: a null parse, another ret, null or other datas, a cancellation or an error. So
 * each handled outcome leads to one of the two paths.
 */
package com.evlelia.qmeiw.activity.welcome;

import com.evlelia.qmeiw.net.response.PermissionDialogResponse;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeDialogCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final WelcomeActivity welcomeActivity;

    @Override
    public void onSuccess(String result) {
        WelcomeActivity.printLog(welcomeActivity, welcomeActivity, WelcomeActivity.getLogTag(welcomeActivity), "弹框::result = " + result);
        PermissionDialogResponse response = new Gson().fromJson(result, PermissionDialogResponse.class);
        if (response != null) {
            if (Intrinsics.areEqual("ok", response.getRet())) {
                if (response.getDatas() != null) {
                    // Example: datas "1" shows the tips; datas "0", "" or any other string skips
                    // them.
                    if (Intrinsics.areEqual("1", response.getDatas())) {
                        WelcomeActivity.invokeShowTipsDialog(welcomeActivity);
                    } else {
                        WelcomeActivity.invokeCheckPermissions(welcomeActivity);
                    }
                } else {
                    WelcomeActivity.invokeCheckPermissions(welcomeActivity);
                }
            } else {
                WelcomeActivity.invokeCheckPermissions(welcomeActivity);
            }
        } else {
            WelcomeActivity.invokeCheckPermissions(welcomeActivity);
        }

    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {
        WelcomeActivity.invokeCheckPermissions(welcomeActivity);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        WelcomeActivity.printLog(welcomeActivity, welcomeActivity, WelcomeActivity.getLogTag(welcomeActivity), "弹框失败::ex = " + (ex != null ? ex.getMessage() : null));
        // An error is logged and then treated like a negative answer, so a failed request does not
        // block startup.
        WelcomeActivity.invokeCheckPermissions(welcomeActivity);
    }

    @Override
    public void onFinished() {
    }

    WelcomeDialogCallback(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }
}
