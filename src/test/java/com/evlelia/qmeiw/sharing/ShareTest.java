/*
 * Checks what the app hands to WeChat, QQ and the system chooser when sharing starts from the Mine
 * tab's buttons, an article's share button, or the AndroidJsUtils bridge a page sees as "mobile".
 * setUp resets the backend and logs in. It keeps the user code that invite links and summaries
 * must contain, then calls SharingSupport.device to set up storage. Each test installs WeChat or
 * QQ as it needs, and sentTo takes the next started intent aimed at a package or action. WeChat
 * requests are rebuilt into SendMessageToWX.Req from that intent's extras, while QQ requests are
 * read from mqqapi data URIs and extras.
 */
package com.evlelia.qmeiw.sharing;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static com.evlelia.qmeiw.sharing.SharingSupport.QQ;
import static com.evlelia.qmeiw.sharing.SharingSupport.WECHAT;
import static com.evlelia.qmeiw.sharing.SharingSupport.sentTo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.activity.web.WebDetailActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.share.utils.AndroidJsUtils;
import com.evlelia.share.utils.FileUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sharing to WeChat, Moments, QQ, Qzone and the system chooser, started where the app starts it:
 * the Mine tab's share buttons and the "mobile" bridge of a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private Backend backend;
    private Application app;
    private JsonObject user;
    private String code;

    @Before
    public void setUp() {
        backend = freshBackend();
        app = RuntimeEnvironment.getApplication();
        user = login();
        code = user.get("usercode").getAsString();
        // Runs in each test before any share that writes files, such as the QQ picture and the
        // chooser image.
        SharingSupport.device();
    }

    private MainActivity openMineTab() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("btnId", "4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The user code fills in after setup() returns, so the helper polls until it matches the
        // logged-in user's code.
        waitFor("the user's page", () -> code.equals(((TextView) main.findViewById(R.id.mine_user_code)).getText().toString()));
        return main;
    }

    /** A web page of the app, and the object it reaches as "mobile". */
    private AndroidJsUtils openPage() {
        // The page's content is not checked; the tests use only the bridge object the activity
        // attaches to its WebView.
        Intent intent = new Intent(app, DoWebViewActivity.class).putExtra("loadUrl", backend.baseUrl() + "/mine/help.html");
        DoWebViewActivity screen = Robolectric.buildActivity(DoWebViewActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.do_web_view);
        return (AndroidJsUtils) shadowOf(webView).getJavascriptInterface("mobile");
    }

    private String url(String path) {
        return backend.baseUrl() + path;
    }

    private static SendMessageToWX.Req weChatRequest() {
        // Rebuilds the request from the extras of the next intent sent to WeChat; each call
        // consumes one such start.
        return new SendMessageToWX.Req(sentTo(WECHAT).getExtras());
    }

    /**
     * Reads the whole response through an 8 KB buffer; used for the article page's script and for
     * the expected poster bytes.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void aLinkGoesToAWeChatChatFromTheMineTabAndToMomentsFromAPage() {
        SharingSupport.installWeChat();
        MainActivity main = openMineTab();
        main.findViewById(R.id.mine_center_menu_share_wx_layout).performClick();
        SendMessageToWX.Req chat = weChatRequest();
        // WXSceneSession is a chat; WXSceneTimeline, checked later, is Moments.
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        // The invite link carries the user code and from=weixin; code 123 gives
        // /share/wx/invite.html?code=123&from=weixin.
        assertEquals(url("/share/wx/invite.html?code=" + code + "&from=weixin"), ((WXWebpageObject) chat.message.mediaObject).webpageUrl);
        assertEquals("邀请你一起读文章赚零花钱", chat.message.title);
        assertTrue(chat.message.description.contains(code));
        assertNotNull(chat.message.thumbData);

        // Of the two URLs passed, the WeChat message uses the last one (?wx=1) as webpageUrl; in
        // the Qzone test the other one becomes targetUrl.
        openPage().shareUrlToPYQ("st", "好文一篇", "一起读", url("/img/logo.png"), url("/article/1.html"), url("/article/1.html?wx=1"));
        SendMessageToWX.Req moments = weChatRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals(url("/article/1.html?wx=1"), ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
        assertEquals("好文一篇", moments.message.title);
        assertEquals("一起读", moments.message.description);
    }

    @Test
    public void anArticlePageSharesTheArticleToAWeChatChat() throws Exception {
        SharingSupport.installWeChat();
        // The empty read_price and read_unit stay in the string, and the shared webpageUrl must
        // equal it exactly.
        String articleUrl = url("/article/1.html?articleID=1&read_price=&read_unit=&artvideo=0");
        Intent intent = new Intent(app, WebDetailActivity.class).putExtra("loadUrl", articleUrl);
        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
        WebView webView = detail.findViewById(R.id.web_detail_layout);
        detail.findViewById(R.id.ll_article_share_wx).performClick();
        // The button does not share directly; it loads a javascript: URL that asks the page's
        // script for its share data.
        assertEquals("javascript:initAndroidShareParmFunc('weixin','0')", shadowOf(webView).getLastLoadedUrl());

        // The page's side of that call: its share data, with the source and target it was given.
        Matcher data = Pattern.compile("var share = (\\{.*?\\});").matcher(new String(fetch(articleUrl), StandardCharsets.UTF_8));
        // The lazy match takes the first {...} that ends in "};" after "var share = "; find()
        // fails if the page has no such line.
        assertTrue(data.find());
        JsonObject share = JsonParser.parseString(data.group(1)).getAsJsonObject();
        // Robolectric does not run the page's script, so the test adds the fields the script would
        // and then calls the bridge the way the page would.
        share.addProperty("shareSrc", "st");
        share.addProperty("sharewechat", "weixin");
        ((AndroidJsUtils) shadowOf(webView).getJavascriptInterface("mobile")).shareArtVideoUrlParams(share.toString());
        SendMessageToWX.Req chat = weChatRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        // The title comes from the page's share data, not from the URL or the activity.
        assertEquals("推荐：关于城市的第1篇文章", chat.message.title);
        assertEquals(articleUrl, ((WXWebpageObject) chat.message.mediaObject).webpageUrl);
    }

    @Test
    public void aPagesTextGoesToMomentsAsText() {
        SharingSupport.installWeChat();
        openPage().shareTextToPYQ("st", "读文章赚金币");
        SendMessageToWX.Req moments = weChatRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        // Text shares use a WXTextObject instead of a web page object.
        assertEquals("读文章赚金币", ((WXTextObject) moments.message.mediaObject).text);
    }

    @Test
    public void aPictureGoesToAWeChatChatAndToMoments() {
        SharingSupport.installWeChat();
        MainActivity main = openMineTab();
        // The QR-code button shares the user's invite picture to a chat.
        main.findViewById(R.id.mine_center_menu_share_qr_layout).performClick();
        SendMessageToWX.Req chat = weChatRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        // The picture travels as bytes in imageData, with a separate thumbnail.
        assertTrue(((WXImageObject) chat.message.mediaObject).imageData.length > 0);
        assertNotNull(chat.message.thumbData);

        openPage().shareImageToPYQ("pic", url("/img/poster.png"));
        SendMessageToWX.Req moments = weChatRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue(((WXImageObject) moments.message.mediaObject).imageData.length > 0);
    }

    @Test
    public void aLinkGoesToQqAndToQzoneAndAPictureToQq() throws Exception {
        SharingSupport.installQQ();
        MainActivity main = openMineTab();
        main.findViewById(R.id.mine_center_menu_share_qq_layout).performClick();
        Intent toFriend = sentTo(QQ);
        assertTrue(toFriend.getDataString().startsWith("mqqapi://share/to_fri"));
        Bundle link = toFriend.getExtras();
        // A link share carries req_type 1; the picture share below carries 5 with cflag 2.
        assertEquals(1, link.getInt("req_type"));
        assertEquals("邀请你一起读文章赚零花钱", link.getString("title"));
        assertTrue(link.getString("summary").contains(code));
        assertEquals(url("/share/invite.html?code=" + code + "&from=qq"), link.getString("targetUrl"));
        // The Mine tab's QQ share uses the app's share_logo.png rather than an image passed in.
        assertEquals(url("/img/share_logo.png"), link.getString("imageUrl"));

        AndroidJsUtils mobile = openPage();
        mobile.shareUrlToQZONE("st", "好文一篇", "一起读", url("/img/logo.png"), url("/article/1.html"), url("/article/1.html?wx=1"));
        Intent toQzone = sentTo(QQ);
        assertTrue(toQzone.getDataString().startsWith("mqqapi://share/to_qzone"));
        assertEquals(url("/article/1.html"), toQzone.getStringExtra("targetUrl"));
        // Qzone takes the image URL as a one-item string list, and the first of the two URLs as
        // targetUrl.
        assertEquals(Arrays.asList(url("/img/logo.png")), toQzone.getStringArrayListExtra("imageUrl"));

        mobile.shareImageToQQ("pic", url("/img/poster.png"));
        Bundle picture = sentTo(QQ).getExtras();
        assertEquals(5, picture.getInt("req_type"));
        assertEquals(2, picture.getInt("cflag"));
        File file = new File(picture.getString("imageLocalUrl"));
        // The picture is sent as a local file whose bytes must equal the served poster, so the app
        // downloads it before sending.
        assertArrayEquals(fetch(url("/img/poster.png")), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void textAndAPictureGoThroughTheSystemChooser() throws Exception {
        SharingSupport.installWeChat();
        AndroidJsUtils mobile = openPage();
        mobile.shareSystemToText("读文章赚金币");
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent text = sentTo(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals("读文章赚金币", text.getStringExtra(Intent.EXTRA_TEXT));

        mobile.shareSystemToImage(url("/img/poster.png"));
        Intent picture = sentTo(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", picture.getType());
        Uri stream = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out through the app's FileProvider authority; the copy in shareDir named
        // shareImg.jpg must not be empty.
        assertEquals("com.evlelia.qmeiw.fileprovider", stream.getAuthority());
        assertTrue(new File(FileUtils.shareDir, "shareImg.jpg").length() > 0);
    }

    @Test
    public void thePickerListsItsTargetsAndAPickSharesThere() {
        SharingSupport.installQQ();
        // With only QQ installed, the picker still lists four targets, in the order asserted
        // below.
        openPage().shareAllUrlTarget("st", "好文一篇", "一起读", url("/img/logo.png"), url("/article/1.html"), url("/article/1.html?wx=1"), "1");
        // The dialog and its list show up after the call returns, so both are polled.
        waitFor("the share picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_list) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView targets = picker.findViewById(R.id.share_dialog_list);
        // Rows are bound after the dialog shows; waiting for four children avoids reading an empty
        // list.
        waitFor("the targets", () -> targets.getChildCount() == 4);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < targets.getChildCount(); i++) {
            labels.add(((TextView) targets.getChildAt(i).findViewById(R.id.tv_share_text)).getText().toString());
        }
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "QQ空间"), labels);

        // Index 2 is the QQ row by the order above; picking it sends the link to QQ and closes the
        // dialog.
        targets.getChildAt(2).performClick();
        Bundle link = sentTo(QQ).getExtras();
        assertEquals("好文一篇", link.getString("title"));
        assertEquals(url("/article/1.html"), link.getString("targetUrl"));
        assertFalse(picker.isShowing());
    }

    @Test
    public void withoutWeChatItSaysSoAndSendsNothing() {
        AndroidJsUtils mobile = openPage();
        // Earlier starts are cleared so the loop below checks only what these two calls start.
        shadowOf(app).clearNextStartedActivities();
        mobile.shareUrlToWX("st", "好文一篇", "一起读", url("/img/logo.png"), url("/article/1.html"), url("/article/1.html?wx=1"));
        mobile.shareImageToWX("pic", url("/img/poster.png"));
        waitFor("the toast", () -> "没有找到微信".equals(ShadowToast.getTextOfLatestToast()));
        Intent intent;
        // Every started intent is drained, and none may name the WeChat package as its component.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(intent.toString(), intent.getComponent() != null && WECHAT.equals(intent.getComponent().getPackageName()));
        }
    }
}
