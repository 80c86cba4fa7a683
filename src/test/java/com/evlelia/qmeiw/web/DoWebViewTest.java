/*
 * Checks the in-app web screen against a fresh backend. An http link on a page opens a new
 * instance of the same screen. A download from a page whose title contains a block keyword is
 * refused, and one from another page is handed to the system DownloadManager. The keywords are not
 * set directly: the main screen's start-up request stores them in DbManager, so that step runs
 * before the web screen opens. open() builds the screen from the intent UIHelper.startDoWebView
 * would send.
 */
package com.evlelia.qmeiw.web;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.qmeiw.database.manager.DbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The in-app web screen (DoWebViewActivity): its links and its downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class DoWebViewTest {
    private Backend backend;
    /**
     * Used for the permission grant, the package manager and the download service.
     */
    private Application app;
    private DoWebViewActivity screen;
    private WebView webView;

    @Before
    public void setUp() {
        backend = freshBackend();
        app = RuntimeEnvironment.getApplication();
        login();
    }

    /** The web screen on a page of the backend, as UIHelper.startDoWebView opens it. */
    private void open(String path) {
        Intent intent = new Intent(app, DoWebViewActivity.class).putExtra("loadUrl", backend.baseUrl() + path);
        screen = Robolectric.buildActivity(DoWebViewActivity.class, intent).setup().get();
        webView = screen.findViewById(R.id.do_web_view);
    }

    @Test
    public void anHttpLinkOpensANewWebScreen() {
        open("/article/1.html?articleID=1");
        String link = backend.baseUrl() + "/article/2.html?articleID=2";

        // True means the screen handled the link itself instead of letting this WebView load it;
        // the new screen receives the link as loadUrl.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra("loadUrl"));
    }

    @Test
    public void aDownloadOnAPageTitledWithABlockedKeywordIsRefusedAnotherIsDownloaded() throws Exception {
        // The write permission and a package with the download provider's name are set up before
        // either download is tried, so the second one can be enqueued.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo downloadProvider = new PackageInfo();
        downloadProvider.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloadProvider);
        // The block keywords come with the start-up answer the main screen asks for.
        backend.store().setSetting("adTitleKey", "红包");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until DbManager holds the keyword sent as adTitleKey, which shows the start-up
        // answer was stored.
        waitFor("the block keywords", () -> DbManager.getInstance().getBlockKeyword() != null
                && "红包".equals(DbManager.getInstance().getBlockKeyword().getTitleKey()));
        open("/article/1.html?articleID=1");
        // canGoBack is forced true so the goBack call on refusal can be counted.
        shadowOf(webView).setCanGoBack(true);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        String apk = backend.baseUrl() + "/download/game.apk";

        // The page title contains the keyword, and the download is judged by that title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "抢红包啦");
        shadowOf(webView).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 1024);
        // 3 s of main-looper time let any delayed handling of the download finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A refusal shows a toast, goes back once and enqueues no request.
        assertEquals("红包已被抢光！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // An earlier game.apk is still in Downloads: the system would save the new one under
        // another name, and the app installs game.apk.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File earlier = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        earlier.getParentFile().mkdirs();
        Files.write(earlier.toPath(), new byte[]{1});
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "小游戏");
        shadowOf(webView).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse(apk), shadowOf(request).getUri());
        assertEquals("game.apk", shadowOf(request).getTitle().toString());
        // The earlier file is deleted before the download is enqueued, so the new one keeps the
        // name game.apk.
        assertFalse(earlier.exists());
    }
}
