/*
 * Checks the task-centre tab's web page. MainActivity is opened, the test waits until the config
 * has stored the task-centre URL, then taps the task tab and inspects the web_engine WebView. It
 * checks that the page was loaded from that stored URL, that its cookie carries the user's openid,
 * and that the page gets the "mobile" bridge. It also checks which links the WebViewClient takes
 * over. setUp resets the backend and logs in first, keeping the Backend to build an outside
 * address.
 */
package com.evlelia.qmeiw.mine;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.share.utils.AndroidJsUtils;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The task-centre tab.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestCenterTest {
    private Backend backend;
    private Application app;
    private JsonObject user;

    @Before
    public void setUp() {
        backend = freshBackend();
        app = RuntimeEnvironment.getApplication();
        user = login();
    }

    @Test
    public void loadsTheTaskPageWithTheUsersCookieAndOpensAnOutsideLinkInTheWebScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The address arrives with config fetched after start-up; the empty default means it has
        // not been stored yet.
        waitFor("the task-centre address from the config",
                () -> !SpUtils.getSpString(app, AppConfig.ShareConfig.getStUrlKey(), "").isEmpty());
        String page = SpUtils.getSpString(app, AppConfig.ShareConfig.getStUrlKey(), "");
        main.findViewById(R.id.main_tab_task).performClick();
        // web_engine is found only once the task tab's content is shown, so its presence marks the
        // switch.
        waitFor("the tab switch", () -> main.findViewById(R.id.web_engine) != null);

        WebView web = main.findViewById(R.id.web_engine);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The cookie value is openid followed by "!android!52"; an openid of abc gives the key,
        // "=", then abc!android!52.
        assertTrue(CookieManager.getInstance().getCookie(page)
                .contains(AppConfig.SetCookieKey + "=" + user.get("openid").getAsString() + "!android!52"));
        assertTrue(shadowOf(web).getJavascriptInterface("mobile") instanceof AndroidJsUtils);

        // Earlier starts are cleared so the null check below sees only what the link handling
        // starts.
        shadowOf(main).clearNextStartedActivities();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Loading the task page itself is left to the WebView: it returns false and starts
        // nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, page));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Another page on the same backend is taken over instead: true is returned and
        // DoWebViewActivity gets it as loadUrl.
        String outside = backend.baseUrl() + "/mine/help.html";
        assertTrue(client.shouldOverrideUrlLoading(web, outside));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(outside, opened.getStringExtra("loadUrl"));
    }
}
