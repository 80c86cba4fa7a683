/*
 * Receives WeChat SDK callbacks through the app-wide API object. An approved login sends its auth
 * code to the server and leaves closing the screen to WxLoginCallback; a refused or failed login
 * shows a toast, and every other request or response closes the screen at once.
 */
package com.evlelia.qmeiw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.LoginRequest;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.DeviceUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * WeChat calls this screen back with its answers. A login's auth code is exchanged with the
 * server for the user, which is posted as a WxLoginHolder for LoginActivity; anything else just
 * closes the screen.
 */
public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent is not a WeChat callback, and without this
        // finish the screen would stay open with nothing to do.
        if (!MyApplication.Companion.getMWXApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when the activity is reused.
        setIntent(intent);
        MyApplication.Companion.getMWXApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
                params.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue());
                params.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getWxLoginType());
                // The code is wrapped as LoginRequest(null, code) inside BaseRequest and sent as
                // JSON in the "jdata" field, beside the header and opttype that every API call
                // carries.
                params.addBodyParameter("jdata", new Gson().toJson(new BaseRequest<>(new LoginRequest(null, ((SendAuth.Resp) resp).code))));
                x.http().post(params, new WxLoginCallback(this));
                // Returns early because finish comes from WxLoginCallback.onFinished once the
                // request ends, so the activity stays alive for the callback.
                return;
            }
            DeviceUtils.showToast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信登录失败");
        }
        finish();
    }

    static String getTag(WXEntryActivity activity) {
        return activity.TAG;
    }
}
