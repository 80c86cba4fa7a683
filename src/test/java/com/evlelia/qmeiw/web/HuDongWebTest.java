/*
 * Drives the interactive-ad screen with hdId hd7 and seqno 3. Each link handed to its
 * WebViewClient triggers an HD_AD_REWARD report that carries both ids and the URLs seen so far,
 * and the reward in the answer appears as an overlay found by tag. The first report lists 2 URLs,
 * the landing page and the first link, and pays 20 coins. The second lists 3 and pays 10 more, for
 * 30 in the store.
 */
package com.evlelia.qmeiw.web;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.web.HuDongWebActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.qmeiw.backend.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The interactive-ad screen (HuDongWebActivity): each page the ad opens is reported, and the
 * reward comes back as the "+coins" overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class HuDongWebTest {

    @Test
    public void reportsTheVisitedPagesAndShowsTheReward() {
        Backend backend = freshBackend();
        Store store = backend.store();
        JsonObject user = login();
        String landing = backend.baseUrl() + "/article/1.html?articleID=1";
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, HuDongWebActivity.class).putExtra("loadUrl", landing)
                .putExtra("hdId", "hd7").putExtra("seqno", "3");
        // hdId and seqno travel on the intent and are echoed in every report.
        HuDongWebActivity screen = Robolectric.buildActivity(HuDongWebActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.hd_ad_web);
        View content = screen.findViewById(android.R.id.content);

        // Calling shouldOverrideUrlLoading directly stands for the user following a link; its
        // return value is not checked here.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, backend.baseUrl() + "/article/2.html?articleID=2");
        waitFor("the reward overlay", () -> content.findViewWithTag("rewardView") != null);
        assertEquals("+20金币", ((TextView) content.findViewWithTag("rewardView").findViewById(R.id.tv_jifei_reward)).getText().toString());
        JsonObject reported = store.lastRequests.get("HD_AD_REWARD").getAsJsonObject("pars");
        assertEquals("hd7", reported.get("hdId").getAsString());
        assertEquals("3", reported.get("seqno").getAsString());
        assertEquals(2, reported.getAsJsonArray("urlList").size());
        // Coins are read from the store by open id, so the check uses the backend's own record of
        // the user.
        assertEquals(20, store.user(user.get("openid").getAsString()).get("coins").getAsInt());

        // 1.2 s pass between the two links; the next wait must then find an overlay that shows the
        // second reward, +10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, backend.baseUrl() + "/article/3.html?articleID=3");
        waitFor("the second reward", () -> content.findViewWithTag("rewardView") != null);
        assertEquals("+10金币", ((TextView) content.findViewWithTag("rewardView").findViewById(R.id.tv_jifei_reward)).getText().toString());
        // The list grows to 3, so the screen keeps the earlier URLs and appends each new one.
        assertEquals(3, store.lastRequests.get("HD_AD_REWARD").getAsJsonObject("pars").getAsJsonArray("urlList").size());
        assertEquals(30, store.user(user.get("openid").getAsString()).get("coins").getAsInt());
    }
}
