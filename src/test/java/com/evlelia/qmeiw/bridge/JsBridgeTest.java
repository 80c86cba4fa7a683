/*
 * Drives the web screen's JavaScript bridge object straight from JUnit under Robolectric, with the
 * in-process backend serving both the pages and the download files. Each test starts from the
 * backend's seed, opens a page with openPage to get the "mobile" object the WebView registered,
 * sets device state through Robolectric shadows, calls one bridge method, and checks the started
 * intents, toasts, clipboard or saved files. In the download tests finishDownload plays the system
 * download service: it writes the fetched bytes to the requested destination and broadcasts the
 * end, and waitFor then runs the main looper until the app reacts.
 */
package com.evlelia.qmeiw.bridge;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.share.utils.AndroidJsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * The calls a web page makes on the "mobile" bridge of the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Reset to its seed in setUp; its base URL builds every page and download address.
     */
    private Backend backend;
    private Application app;
    /**
     * screen and mobile stay null until a test calls openPage.
     */
    private DoWebViewActivity screen;
    private AndroidJsUtils mobile;

    @Before
    public void setUp() {
        // Must run before anything else so each test sees seed data and the run holds the
        // backend's port.
        backend = freshBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /** The web screen on a page of the backend, and the object its page reaches as "mobile". */
    private void openPage(String path) {
        Intent intent = new Intent(app, DoWebViewActivity.class).putExtra("loadUrl", backend.baseUrl() + path);
        // setup() takes the activity through create, start and resume, so the WebView and its
        // registered interfaces exist before the lookup below.
        screen = Robolectric.buildActivity(DoWebViewActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.do_web_view);
        // The cast holds only if the screen registered an AndroidJsUtils under the name "mobile".
        mobile = (AndroidJsUtils) shadowOf(webView).getJavascriptInterface("mobile");
        // Drops anything the screen started while opening, so a later getNextStartedActivity
        // returns only what the bridge call started.
        shadowOf(screen).clearNextStartedActivities();
    }

    @Test
    public void infoCallsTellTheNetworkTypeAndTheUsageAccess() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, which getNetType is expected to report as "WIFI".
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access allowed for this uid and package, so hasUsageStatsManager should answer
        // true.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        openPage("/task");

        assertEquals("WIFI", mobile.getNetType());
        assertTrue(mobile.hasUsageStatsManager());
    }

    @Test
    public void opensAnInstalledAppAndToastsForAMissingOne() {
        ComponentName reader = new ComponentName("com.evlelia.reader", "com.evlelia.reader.MainActivity");
        // The reader activity plus a MAIN/LAUNCHER filter gives the package manager a launch
        // intent to resolve for that package; the missing package has none, so the bridge shows a
        // toast instead.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(reader);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(reader, launcher);
        openPage("/task");

        mobile.openInstallApp("com.evlelia.reader");
        assertEquals(reader, shadowOf(screen).getNextStartedActivity().getComponent());

        mobile.openInstallApp("com.evlelia.missing");
        assertEquals("没有安装应用.", ShadowToast.getTextOfLatestToast());
        // An empty queue proves the missing package made the screen start nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static byte[] fetch(Uri uri) throws Exception {
        try (InputStream in = new URL(uri.toString()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The device: storage permission given, the Downloads provider on, the public folders in the external storage as on a phone. */
    private void allowDownloads() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        // Public folders now resolve inside external storage, so the Downloads folder the app
        // writes to lies under the same root the test reads back.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A new process per test: FileProvider's roots, kept in a static, belong to the previous test's storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The system's download service ends download id: on success the file is fetched and stored; then it reports the end. */
    private File finishDownload(long id, int status) throws Exception {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The tests pass 0, the index of the one request each test enqueues.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        File target = new File(request.getDestination().getPath());
        // Only a success writes the file; after a failure the target stays absent.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(fetch(request.getUri()));
            }
        }
        // The status is set before the broadcast so that a query made by the app's receiver sees
        // the final state.
        request.setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        return target;
    }

    @Test
    public void downloadsAnApkIntoDownloadsAndAsksTheInstallerToOpenIt() throws Exception {
        allowDownloads();
        openPage("/task");
        String apkUrl = backend.baseUrl() + "/download/qmw-reader.apk";

        mobile.onLoadApp(apkUrl);

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(apkUrl, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        // The returned file is the destination the app chose when it enqueued the request.
        File target = finishDownload(0, DownloadManager.STATUS_SUCCESSFUL);
        // The installer intent is started only once the completion broadcast is handled on the
        // main looper, so the test runs the looper instead of checking at once.
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);

        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals(downloadsDir, target.getParentFile());
        // A name such as tg_download_42.apk: the prefix, one or more digits, then the extension.
        assertTrue(target.getName().matches("tg_download_\\d+\\.apk"));
        // Compares against a second fetch of the same URL, so the stored file must hold exactly
        // the bytes the backend serves.
        assertArrayEquals(fetch(Uri.parse(apkUrl)), Files.readAllBytes(target.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI from the app's FileProvider authority rather than a file path,
        // and the read-grant flag below lets the installer open it.
        assertEquals("com.evlelia.qmeiw.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/" + target.getName()));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aFailedDownloadIsReportedAndInstallsNothing() throws Exception {
        allowDownloads();
        openPage("/task");
        // The download is forced to fail below whatever the backend would answer for this path.
        mobile.onLoadApp(backend.baseUrl() + "/download/qmw-missing.apk");
        finishDownload(0, DownloadManager.STATUS_FAILED);
        waitFor("the failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // peek leaves the queue as it is; null means no installer was started.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void withoutStoragePermissionTheDownloadOpensInTheBrowser() {
        // With the storage permission denied the bridge should hand the URL to a browser and
        // enqueue nothing.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPage("/task");
        String apkUrl = backend.baseUrl() + "/download/qmw-game.apk";

        mobile.onLoadApp(apkUrl);

        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(apkUrl, browser.getDataString());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());
    }

    @Test
    public void copiesTextAndSaysSo() {
        openPage("/task");

        // Both the clipboard's first item and the toast, which quotes the copied text, are
        // checked.
        mobile.onCopyJust("QMW-2024-CODE");

        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("QMW-2024-CODE", clip.getItemAt(0).getText().toString());
        assertEquals("复制>QMW-2024-CODE<成功!现在可以去粘贴了", ShadowToast.getTextOfLatestToast());
    }
}
