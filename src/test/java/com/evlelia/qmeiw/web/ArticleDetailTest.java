/*
 * Runs the article detail screen against a fresh backend with a logged-in user. It checks the URL
 * and cookie the screen loads with, its favourite toggle, the reply box the page opens through the
 * "mobile" JavaScript interface, and that the box is gone after the screen is recreated. open()
 * starts the screen as UIHelper.startWebDetail does and waits until the backend has seen the
 * screen's comment-count request, which the tests take as the sign that the article's info was
 * asked for. Backend state is read through the store's favourites and its map of last requests,
 * and post() calls the backend's /api directly for setup and for independent checks.
 */
package com.evlelia.qmeiw.web;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.web.WebDetailActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.qmeiw.backend.Store;
import com.evlelia.qmeiw.widget.CommentDialog;
import com.evlelia.share.utils.AndroidJsUtils;
import com.evlelia.share.utils.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The article detail screen (WebDetailActivity) on an article page of the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    private Backend backend;
    private Store store;
    /**
     * Open id of the logged-in user; the cookie, favourites and request checks all key on it.
     */
    private String openId;
    private String articleUrl;
    private WebDetailActivity screen;
    private WebView webView;

    @Before
    public void setUp() {
        backend = freshBackend();
        store = backend.store();
        openId = login().get("openid").getAsString();
        articleUrl = backend.baseUrl() + "/article/1.html?articleID=1&read_price=&read_unit=&artvideo=0";
    }

    /** Opens the article as UIHelper.startWebDetail does and waits for the article's info. */
    private void open() {
        // Clearing the last zqCommentNum entry first means the wait below sees this opening's
        // request, not one from an earlier open.
        store.lastRequests.remove("zqCommentNum");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebDetailActivity.class).putExtra("loadUrl", articleUrl);
        screen = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
        webView = screen.findViewById(R.id.web_detail_layout);
        waitFor("the article's info", () -> store.lastRequests.containsKey("zqCommentNum"));
    }

    private String menuLabel() {
        return ((TextView) screen.findViewById(R.id.tool_bar_normal_menu)).getText().toString();
    }

    @Test
    public void opensTheArticleWithTheUsersCookieAndItsState() {
        // Marking the article as a favourite before opening means the menu should show the
        // favourited label once the state loads.
        store.favouritesOf(openId).add("1");
        open();

        assertEquals(articleUrl, shadowOf(webView).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(articleUrl);
        // The cookie must start with the key, the open id and "!android!52"; startsWith allows
        // anything after that, and the cookie itself is the failure message.
        assertTrue(cookie, cookie.startsWith(AppConfig.getCookieKey() + "=" + openId + "!android!52"));
        assertTrue(shadowOf(webView).getJavascriptInterface("mobile") instanceof AndroidJsUtils);
        // Requests are stored by opttype with their pars, so the count request must name article 1
        // and this user.
        JsonObject asked = store.lastRequests.get("zqCommentNum").getAsJsonObject("pars");
        assertEquals("1", asked.get("articleid").getAsString());
        assertEquals(openId, asked.get("openid").getAsString());
        waitFor("the favourite state", () -> "已收藏".equals(menuLabel()));
    }

    @Test
    public void favouritesAndUnfavouritesTheArticle() {
        open();
        // The menu button toggles the favourite, and the toast confirms the backend's answer.
        screen.findViewById(R.id.tool_bar_normal_menu).performClick();
        waitFor("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.favouritesOf(openId).contains("1"));

        // The state comes back from the server when the article is opened again.
        open();
        waitFor("the favourite state", () -> "已收藏".equals(menuLabel()));
        screen.findViewById(R.id.tool_bar_normal_menu).performClick();
        waitFor("the unfavourite", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The label is reset right after the toast, and the store confirms the article was
        // removed.
        assertEquals("收藏", menuLabel());
        assertFalse(store.favouritesOf(openId).contains("1"));
    }

    @Test
    public void repliesToACommentAndSendsNoEmptyOne() throws Exception {
        // A top-level comment (topid -1) is added through the API so the reply has a real cid to
        // target.
        String cid = post("zqCommentOneAdd", "{\"articleid\":\"1\",\"content\":\"写得好\",\"openid\":\"" + openId + "\",\"topid\":\"-1\"}")
                .getAsJsonObject("datas").getAsJsonObject("commentOne").get("cid").getAsString();
        open();
        // The count is taken after open and before the reply, so the +1 below is the reply alone.
        int before = commentNum();
        AndroidJsUtils mobile = (AndroidJsUtils) shadowOf(webView).getJavascriptInterface("mobile");

        // The page's script would call this; calling it directly opens the reply box for the named
        // comment.
        mobile.toOpenCommentTwoDialog("路人甲", cid);
        Dialog dialog = commentDialog();
        assertEquals("回复: 路人甲", ((EditText) dialog.findViewById(R.id.et_content)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("   ");
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(store.lastRequests.get("zqCommentTwoAdd"));

        ((EditText) dialog.findViewById(R.id.et_content)).setText("同意楼上");
        dialog.findViewById(R.id.tv_send).performClick();
        // Once the reply is saved, the screen hands it to the page by loading a
        // javascript:replyBack(...) URL whose JSON carries the reply text and the parent comment
        // id.
        waitFor("the reply on the page", () -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:replyBack("));
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("\"reply_comtent\":\"同意楼上\"") && js.contains("\"commentid\":\"" + cid + "\""));
        assertEquals(before + 1, commentNum());
    }

    @Test
    public void aReplyBoxLeftOpenOverARecreationIsClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class).putExtra("loadUrl", articleUrl);
        ActivityController<WebDetailActivity> controller = Robolectric.buildActivity(WebDetailActivity.class, intent).setup();
        screen = controller.get();
        webView = screen.findViewById(R.id.web_detail_layout);
        ((AndroidJsUtils) shadowOf(webView).getJavascriptInterface("mobile")).toOpenCommentTwoDialog("路人甲", "1");
        commentDialog();

        // The screen is made again (as on a rotation): the box no longer knows its comment.
        controller.recreate();
        // Idling lets the recreation's pending fragment work run before the fragment manager is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("commentDialog"));
    }

    private Dialog commentDialog() {
        // The box is a fragment tagged commentDialog that is added asynchronously, so the test
        // waits for it before taking its Dialog.
        waitFor("the comment box", () -> screen.getSupportFragmentManager().findFragmentByTag("commentDialog") != null);
        return ((CommentDialog) screen.getSupportFragmentManager().findFragmentByTag("commentDialog")).getDialog();
    }

    /** The article's comment count as the backend tells the screen. */
    private int commentNum() throws Exception {
        // The count comes from a fresh API call rather than from the screen, so it is the
        // backend's stored total.
        return post("zqCommentNum", "{\"articleid\":\"1\",\"openid\":\"" + openId + "\"}")
                .getAsJsonObject("datas").get("commentnum").getAsInt();
    }

    /** A call to the backend as another client makes it. */
    private JsonObject post(String opttype, String pars) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "/api").openConnection();
        connection.setDoOutput(true);
        // The body is form-encoded: opttype, plus jdata as a URL-encoded JSON object that wraps
        // pars.
        String body = "opttype=" + opttype + "&jdata=" + URLEncoder.encode("{\"pars\":" + pars + "}", "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader reply = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // The response body is parsed as one JSON object; an HTTP error status would throw
            // from getInputStream instead.
            return JsonParser.parseReader(reply).getAsJsonObject();
        }
    }
}
