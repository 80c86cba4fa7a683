/*
 * Starts the main screen against a fresh backend store with a logged-in user, and checks its tabs
 * and start-up work. start builds the activity and waits until the task tab's top drawable is set,
 * which marks the config as applied. shown gives the class of the first fragment in main_container
 * that is not hidden. The tests walk every tab, open the mine tab by btnId, and check the stored
 * switches and uploaded device info. They also check the exit popup that back shows and the card
 * it opens.
 */
package com.evlelia.qmeiw.main;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.fragment.BDFragment;
import com.evlelia.qmeiw.activity.fragment.HomeFragment;
import com.evlelia.qmeiw.activity.fragment.MineFragment;
import com.evlelia.qmeiw.activity.fragment.QuestCenterFragment;
import com.evlelia.qmeiw.activity.fragment.VideoFragment;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.web.WebDetailActivity;
import com.evlelia.qmeiw.adapter.ArticleAdapter;
import com.evlelia.qmeiw.adapter.holder.LinearCardHolder;
import com.evlelia.qmeiw.backend.Store;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen: its tabs and its start-up work.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Store store;
    /**
     * The user login() returns; the device-info test waits for a device field to appear on this
     * object.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        store = freshBackend().store();
        user = login();
    }

    /**
     * Tabs are switched by hiding the others, so the shown fragment is the first in main_container
     * that is not hidden; the result is null if none is.
     */
    private static Class<?> shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    private static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Index 1 of getCompoundDrawables is the top drawable, which is set once the config is in.
        waitFor("the task tab's icons from the config", () ->
                ((TextView) main.findViewById(R.id.main_tab_task)).getCompoundDrawables()[1] != null);
        return main;
    }

    @Test
    public void opensOnHomeWithTheServersTabsAndEachTabShowsItsFragment() {
        // With no intent, the screen opens on home.
        MainActivity main = start(null);
        assertEquals(HomeFragment.class, shown(main));
        // The two arrays line up by index. Home comes last, so the loop also checks going back
        // from another tab.
        int[] tabs = {R.id.main_tab_video, R.id.main_tab_bd, R.id.main_tab_task, R.id.main_tab_mine, R.id.main_tab_home};
        Class<?>[] fragments = {VideoFragment.class, BDFragment.class, QuestCenterFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // idle runs the posted fragment transaction before the shown fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(main));
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void btnIdFourOpensTheMineTab() {
        // btnId "4" must open the mine tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("btnId", "4");
        assertEquals(MineFragment.class, shown(start(intent)));
    }

    @Test
    public void storesTheStartUpSwitchesAndSendsTheDeviceInfo() {
        start(null);
        // Both switches are stored as "1" during start-up.
        assertEquals("1", SpUtils.getSpString(RuntimeEnvironment.getApplication(), AppConfig.ShareConfig.searchCtrlKey(), ""));
        assertEquals("1", SpUtils.getSpString(RuntimeEnvironment.getApplication(), AppConfig.ShareConfig.commentCtrlKey(), ""));
        // The device info is sent in the background, so the test waits for it on the user.
        waitFor("the device info on the server", () -> user.has("device"));
        JsonObject device = user.getAsJsonObject("device");
        assertTrue(device.get("mobileInstallAppList").getAsString().length() > 0);
        // The UPLOAD_INFO request carries the user's openid as userID.
        assertEquals(user.get("openid").getAsString(), store.lastRequests.get("UPLOAD_INFO").get("userID").getAsString());
    }

    /**
     * Depth-first search for the first RecyclerView under view; null if there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void backShowsTheExitPopupWithTheNewestArticlesWhenTheConfigAsksForIt() {
        // Setting art_picmode M_TT_PF on article 49 before start makes that article a full-width
        // card with a picture.
        store.article("49").addProperty("art_picmode", "M_TT_PF");
        MainActivity main = start(null);
        main.onBackPressed();
        // Back does not leave at once; it shows an AlertDialog, which the test waits for as the
        // latest dialog.
        waitFor("the exit popup", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView cards = findList(popup.getWindow().getDecorView());
        // The popup lists exactly three articles.
        assertEquals(3, cards.getAdapter().getItemCount());
        // The newest article, a full-width card, shows its picture.
        waitFor("the card's picture", () -> cards.findViewHolderForAdapterPosition(0) instanceof LinearCardHolder
                && ((LinearCardHolder) cards.findViewHolderForAdapterPosition(0)).getImage().getDrawable() instanceof BitmapDrawable);
        // Earlier started screens are cleared so the next one is the card's.
        shadowOf(main).clearNextStartedActivities();
        // The adapter's click listener is called for position 0 directly, with a null view.
        ArticleAdapter.getClickListener((ArticleAdapter) cards.getAdapter()).onRecyclerViewClick(null, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The URL also serves as the failure message.
        assertTrue(opened.getStringExtra("loadUrl"), opened.getStringExtra("loadUrl").contains("/article/49.html?articleID=49"));
        // The positive button makes the activity finish.
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the app to exit", main::isFinishing);
    }
}
