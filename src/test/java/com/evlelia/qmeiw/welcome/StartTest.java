/*
 * Tests the app's start under Robolectric by launching WelcomeActivity as the home screen would
 * and reading the activities it starts from the application's shadow. First launch shows the
 * agreement page in a dialog: agreeing stores "1" under the privacy key and opens
 * PermissionActivity, while disagreeing ends the process with code 0. With the backend's privacy
 * setting at "0" and permissions granted, the launch goes on to LoginActivity. The permission
 * screen sends a denial to the app's settings page, and a stored agreement and login lead to
 * MainActivity.
 */
package com.evlelia.qmeiw.welcome;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.login.LoginActivity;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.welcome.PermissionActivity;
import com.evlelia.qmeiw.activity.welcome.WelcomeActivity;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

/**
 * The app's start: the launcher, the agreement dialog and the permission gate.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * These are the five permissions granted to the app shadow; the permission-screen test expects
     * the request to ask for exactly five.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE};

    private Application app;

    @Before
    public void setUp() {
        // This runs before every test. The privacy-setting test calls it again to reach the
        // backend's store().
        freshBackend();
        app = RuntimeEnvironment.getApplication();
    }

    private WelcomeActivity launch() {
        // The package's launch intent is used so WelcomeActivity starts as it would from the
        // launcher; setup() drives it through create, start and resume.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    private Intent nextStarted() {
        // This takes the oldest recorded started intent off the shadow's queue, so each call
        // returns the next one, and null once the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheAgreementAndAgreeOpensThePermissionScreen() {
        launch();
        // The dialog is awaited rather than asserted at once, so it may appear after the launch
        // returns.
        waitFor("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.web_dialog);
        // The shadow records the last URL loaded into the dialog's WebView, which must be the
        // agreement page.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("agreement.html"));

        dialog.findViewById(R.id.tv_agree).performClick();
        // The default "0" makes a missing value fail, so only a stored "1" passes.
        assertEquals("1", SpUtils.getSpString(app, AppConfig.getPrivacyAgreeKey(), "0"));
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeEndsTheApp() {
        launch();
        waitFor("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null);
        // A one-element array lets the anonymous SecurityManager record the exit code; -1 stays if
        // exit is never called.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // System.exit is turned into a SecurityException so the test JVM keeps running.
        // checkPermission is left empty so every other check passes, including restoring the old
        // manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_agree).performClick();
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored in finally so later tests run without the exit
            // trap.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void withoutTheAgreementFromTheServerThePermissionCheckFollows() {
        freshBackend().store().setSetting("privacy", "0");
        shadowOf(app).grantPermissions(PERMISSIONS);
        launch();
        waitFor("the next screen", () -> {
            // Each poll advances the main looper 600 ms so delayed posts run. peek leaves the
            // intent queued for nextStarted().
            shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void permissionScreenLeadsOnWhenAllAreGrantedAndPromptsForSettingsOnADenial() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        screen.findViewById(R.id.request_permission_button).performClick();
        assertEquals(5, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        // Older started intents are cleared so the next one read is the settings intent.
        shadowOf(app).clearNextStartedActivities();
        // The first result is granted and the second denied, and that single denial is what brings
        // up the prompt.
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        screen.onRequestPermissionsResult(1024, new String[]{PERMISSIONS[0], PERMISSIONS[1]}, denied);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled so work posted by the button click runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.evlelia.qmeiw", settings.getDataString());

        // After logging in and granting everything, a second click leads to MainActivity instead
        // of a prompt.
        login();
        shadowOf(app).grantPermissions(PERMISSIONS);
        screen.findViewById(R.id.request_permission_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void returningLaunchChecksPermissionsThenGoesByTheStoredUser() {
        // Storing the agreement beforehand means this launch is a returning one. Idling 1200 ms
        // then lets the delayed move to the next screen happen.
        SpUtils.putSpString(app, AppConfig.getPrivacyAgreeKey(), "1");
        login();
        shadowOf(app).grantPermissions(PERMISSIONS);
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(1200, TimeUnit.MILLISECONDS);
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
