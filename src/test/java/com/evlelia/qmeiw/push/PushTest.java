/*
 * Simulates taps on push notifications with JPushInterface.simulateNotificationOpened and checks
 * which screen the app starts for the given JSON extras. An "article" type goes to
 * WebDetailActivity with "&os=android&vc=52" added to the URL, and an "other" type goes to
 * DoWebViewActivity with pushFlag 1. With no logged-in user the tap goes to LoginActivity. After a
 * phone-code login through PhoneLoginActivity, the URL from the push opens in DoWebViewActivity.
 * setUp only resets the backend, so each test that needs a user calls login itself.
 */
package com.evlelia.qmeiw.push;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.login.LoginActivity;
import com.evlelia.qmeiw.activity.login.PhoneLoginActivity;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.activity.web.WebDetailActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.qmeiw.backend.Store;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tapping a push notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = freshBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /** The activity the tap on a notification with these extras started. */
    private Intent tap(String extras) {
        JPushInterface.simulateNotificationOpened(app, extras);
        // The wait only peeks so the intent is not consumed; the next line takes it, so the first
        // activity started is returned.
        waitFor("a screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anArticleNotificationOpensTheDetailScreenWithItsUrl() {
        login();
        // The URL already has a query, so the suffix is joined with "&":
        // ...?articleID=3&os=android&vc=52.
        String url = backend.baseUrl() + "/article?articleID=3";

        Intent opened = tap("{\"type\":\"article\",\"url\":\"" + url + "\"}");

        assertEquals(WebDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url + "&os=android&vc=52", opened.getStringExtra("loadUrl"));
    }

    @Test
    public void aWebPageNotificationOpensTheWebScreen() {
        login();
        String url = backend.baseUrl() + "/activity/spring";

        Intent opened = tap("{\"type\":\"other\",\"url\":\"" + url + "\"}");

        assertEquals(DoWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // pushFlag is read with a default of 0, so 1 shows the push path set it.
        assertEquals(1, opened.getIntExtra("pushFlag", 0));
    }

    @Test
    public void withNoUserItOpensLoginAndAfterLoginTheParkedPage() {
        Store store = backend.store();
        // from=push gives this URL a query, so the suffix expected after login is joined with "&".
        String url = backend.baseUrl() + "/activity/spring?from=push";

        Intent opened = tap("{\"type\":\"other\",\"url\":\"" + url + "\"}");
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());

        // LoginActivity is built from the intent the tap started, so it gets the extras the push
        // path put there.
        Robolectric.buildActivity(LoginActivity.class, opened).setup();
        // The phone login screen is built directly rather than reached through a click.
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.login_phone_number)).setText("13800002222");
        phone.findViewById(R.id.login_phone_send_code).performClick();
        // The backend's store keeps sent codes by phone number, and the test reads the code from
        // there.
        waitFor("the SMS code", () -> store.smsCodes.containsKey("13800002222"));
        ((EditText) phone.findViewById(R.id.login_phone_code)).setText(store.smsCodes.get("13800002222"));
        phone.findViewById(R.id.login_phone_submit).performClick();
        // Each poll consumes one started intent and skips non-matching ones, until one is
        // DoWebViewActivity with the parked URL plus the suffix.
        waitFor("the parked page", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && DoWebViewActivity.class.getName().equals(next.getComponent().getClassName())
                    && (url + "&os=android&vc=52").equals(next.getStringExtra("loadUrl"));
        });
    }
}
