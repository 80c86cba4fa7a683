/*
 * Login screen with two buttons. The WeChat button sends an authorisation request through the
 * app's shared WeChat API; the phone button opens the phone-login screen. The WeChat answer
 * arrives through EventBus as a WxLoginHolder, and onWxLogin hands its data to LoginSuccess.enter.
 * The registration made in onCreate is undone in onDestroy.
 */
package com.evlelia.qmeiw.activity.login;

import android.os.Bundle;
import android.view.View;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.model.WxLoginHolder;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.UIHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Login: with WeChat (the answer comes back through wxapi.WXEntryActivity as a WxLoginHolder
 * event) or, on the next screen, with a phone number.
 */
public final class LoginActivity extends BaseActivity {
    private final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initStatusBarColor(R.color.mainBackColor);
        findViewById(R.id.login_wx).setOnClickListener(this);
        findViewById(R.id.login_phone).setOnClickListener(this);
        // Registration has to come before any WeChat request is sent, or the WxLoginHolder event
        // posted for it would not reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onClickView(View view) {
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.login_wx) {
            // Without the WeChat package the request could not be handled, so a toast is shown and
            // nothing is sent.
            if (!DeviceUtils.isPackageInstalled(AppConfig.ShareConfig.getWeixinPackage())) {
                DeviceUtils.showToast("没有找到微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile rather than only their identity. WeChat
            // echoes the state value back in its response.
            req.scope = "snsapi_userinfo";
            req.state = "qmw_login";
            MyApplication.Companion.getMWXApi().sendReq(req);
        } else if (view.getId() == R.id.login_phone) {
            UIHelper.getInstance().startPhoneLoginActivity(this);
        }
    }

    /**
     * With EventBus's default thread mode, this runs on whatever thread posts the event.
     */
    @Subscribe
    public void onWxLogin(WxLoginHolder holder) {
        mPrint(this, TAG, "微信登录成功");
        LoginSuccess.enter(this, holder.getWxResponseData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps a destroyed activity from receiving later login events.
        EventBus.getDefault().unregister(this);
    }
}
