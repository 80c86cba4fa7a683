/*
 * Drives the Mine tab in Robolectric to check that the money guide overlay appears for a logged-in
 * user whose guide flag is 0. It then checks that a click removes the overlay and starts
 * NewUserRewardDialog with type "fxst", and that a second MainActivity shows no guide even after
 * the flag is set back to 0. setUp prepares the backend and logs in before each test. openMineTab
 * opens the tab and waits for the user code, and guideOn looks for the overlay on the window.
 */
package com.evlelia.qmeiw.mine;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hubert.guide.core.GuideLayout;
import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.dialog.NewUserRewardDialog;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The guide over the Mine tab's money figures.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyGuideTest {
    private Application app;
    private JsonObject user;

    @Before
    public void setUp() {
        freshBackend();
        app = RuntimeEnvironment.getApplication();
        // The returned JSON supplies the usercode that openMineTab compares with the screen.
        user = login();
    }

    private MainActivity openMineTab() {
        // The "btnId" extra of "4" is what this helper passes to land on the Mine tab.
        Intent intent = new Intent(app, MainActivity.class).putExtra("btnId", "4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The user code fills in after setup() returns, so the helper polls until the TextView
        // equals the logged-in user's usercode.
        waitFor("the user's page", () -> user.get("usercode").getAsString()
                .equals(((TextView) main.findViewById(R.id.mine_user_code)).getText().toString()));
        return main;
    }

    /**
     * Returns the first GuideLayout among the decor view's direct children, or null when none is
     * there; deeper views are not searched.
     */
    private static GuideLayout guideOn(MainActivity main) {
        ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < window.getChildCount(); i++) {
            View child = window.getChildAt(i);
            if (child instanceof GuideLayout) {
                return (GuideLayout) child;
            }
        }
        return null;
    }

    @Test
    public void showsOnceAndNeverAgainAfterItIsDismissed() {
        // The server's config says the user has not had the invite red packet yet.
        SpUtils.putSpInt(app, AppConfig.getGuideFlagKey(), 0);
        MainActivity main = openMineTab();
        // The guide is added after the page loads, so the test polls for it.
        waitFor("the money guide", () -> guideOn(main) != null);

        guideOn(main).performClick();
        // Idling the main looper for a second lets delayed removal and follow-up starts run before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(guideOn(main));
        // Other screens may be started before the reward dialog, so earlier intents are read and
        // skipped until its class name comes up.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (!NewUserRewardDialog.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("fxst", next.getStringExtra("type"));

        // The flag is set back to its first-run value, so a missing guide on the second screen
        // comes from the earlier dismissal and not from the flag.
        SpUtils.putSpInt(app, AppConfig.getGuideFlagKey(), 0);
        MainActivity again = openMineTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(guideOn(again));
    }
}
