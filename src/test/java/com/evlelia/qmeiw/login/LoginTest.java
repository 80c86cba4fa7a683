/*
 * Drives the two login paths against a fresh backend store and checks what the app keeps in shared
 * preferences. The WeChat test installs a package with the chat app's name and starts the login
 * screen. It then builds the callback activity with an intent carrying an auth answer for a code
 * the store issued. The phone tests fill in a number, ask for a code, read that code from the
 * store's smsCodes, and submit it or a different one. Success means the stored openId matches the
 * store's user and the main screen is started; refusal leaves the openId empty and starts nothing.
 */
package com.evlelia.qmeiw.login;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.login.LoginActivity;
import com.evlelia.qmeiw.activity.login.PhoneLoginActivity;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.backend.Store;
import com.evlelia.qmeiw.wxapi.WXEntryActivity;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in with WeChat and with a phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Both are set in each setUp; the store issues codes and holds the users the checks compare
     * against.
     */
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = freshBackend().store();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The openId the app saved, or "" when there is none; the tests treat empty as not logged in.
     */
    private String storedOpenId() {
        return SpUtils.getSpString(app, AppConfig.getOpenIdKey(), "");
    }

    /** The intent WeChat starts the callback screen with, carrying a login's answer. */
    private Intent wechatAnswer(String code) {
        // The answer the SDK would hand back, with state "qmw_login" and a code the store issued.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "qmw_login";
        Bundle bundle = new Bundle();
        // toBundle writes the answer's fields as extras, and the callback screen reads them back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // Besides the answer, the intent carries the message extras: token key, command type,
        // content, SDK version, sender package, and a checksum computed from that same content,
        // version and package.
        return new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void weChatLoginLandsTheUserOnTheMainScreen() {
        // A package with the chat app's name is installed before the login screen is built and its
        // login button is tapped.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0123")};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_wx).performClick();

        // The store issues a code for this account; the callback screen receives it as the answer,
        // and the stored user is then looked up by the same account.
        String code = store.issueWxCode("wx-account-1");
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(code)).setup();
        // The openId is saved after a backend round trip, so the test waits for it instead of
        // checking at once.
        waitFor("the stored openId", () -> !storedOpenId().isEmpty());
        JsonObject user = store.userBy("wx", "wx-account-1");
        assertEquals(user.get("openid").getAsString(), storedOpenId());
        assertEquals(user.get("usercode").getAsString(), SpUtils.getSpString(app, AppConfig.ShareConfig.getUserCodeKey(), ""));
        // The main screen is started from the login screen, not from the callback screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs the phone form up to submit: enter the number, tap send, and wait for the 验证码已发送 toast.
     * Then read the code the store kept for that number, enter it or a different one, and submit.
     */
    private PhoneLoginActivity phoneLogin(boolean rightCode) {
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_phone_number)).setText("13800001111");
        screen.findViewById(R.id.login_phone_send_code).performClick();
        waitFor("the sent code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = store.smsCodes.get("13800001111");
        ((EditText) screen.findViewById(R.id.login_phone_code)).setText(rightCode ? sent : sent.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.login_phone_submit).performClick();
        return screen;
    }

    @Test
    public void phoneLoginWithTheSentCode() {
        PhoneLoginActivity screen = phoneLogin(true);
        // Success is stored after the backend answers, so the test waits before comparing it with
        // the phone user's openid.
        waitFor("the stored openId", () -> !storedOpenId().isEmpty());
        assertEquals(store.userBy("phone", "13800001111").get("openid").getAsString(), storedOpenId());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOrEmptyCodeIsRefusedAndNothingIsStored() {
        PhoneLoginActivity screen = phoneLogin(false);
        // The first submit is refused with a toast that contains 验证码错误.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        ((EditText) screen.findViewById(R.id.login_phone_code)).setText("");
        // An empty code is checked without waiting, so this refusal toast appears on the click
        // itself.
        screen.findViewById(R.id.login_phone_submit).performClick();
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        // After both refusals, no openId is saved and no screen is started.
        assertEquals("", storedOpenId());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
