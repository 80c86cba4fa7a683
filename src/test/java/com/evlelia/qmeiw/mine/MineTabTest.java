/*
 * Opens the main screen on the mine tab (btnId "4") against a fresh backend with a logged-in user,
 * and checks what it shows and what its taps start. openMineTab waits until the page's user code
 * matches the user's, so each check starts on a filled page. nextStarted drains started intents
 * until it finds one of the wanted class, skipping the ones the main screen starts by itself. The
 * tests give coins through the store, change the seed before opening, and tap banner images and
 * menu rows to check the intents or dialog they lead to.
 */
package com.evlelia.qmeiw.mine;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.collect.CollectActivity;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.qmeiw.backend.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * The Mine tab: the user's figures, its banner and its bottom menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * All four are set in each setUp; user is the logged-in user, whose openid and usercode the
     * tests read.
     */
    private Backend backend;
    private Store store;
    private Application app;
    private JsonObject user;

    @Before
    public void setUp() {
        backend = freshBackend();
        store = backend.store();
        app = RuntimeEnvironment.getApplication();
        user = login();
    }

    private MainActivity openMineTab() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("btnId", "4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The page is filled from a request, so the test waits for the user code view to hold the
        // user's usercode.
        waitFor("the user's page", () -> user.get("usercode").getAsString().equals(text(main, R.id.mine_user_code)));
        return main;
    }

    /**
     * The view with this id must be a TextView; its text is returned as a String.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The next screen the app started, skipping the ones the main screen starts by itself. */
    private static Intent nextStarted(MainActivity main, Class<?> type) {
        // Each call consumes intents for good: those of other classes, or without a component, are
        // dropped, and null means the queue ran out.
        Intent intent;
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void showsTheUsersFiguresAndTheNewOnesAfterARewardWhenShownAgain() {
        String openId = user.get("openid").getAsString();
        // With 300 coins added before opening, income, account and today's income all show 300.
        store.addCoins(openId, 300);
        MainActivity main = openMineTab();
        assertEquals("300", text(main, R.id.mine_user_income));
        assertEquals("300", text(main, R.id.mine_user_account));
        assertEquals("300", text(main, R.id.mine_user_today_income));

        // A reward earned elsewhere, then the user comes back to the tab.
        store.addCoins(openId, 50);
        // Switching to home and back shows the tab again, which must reload the figures: 300 + 50
        // = 350 in all three.
        main.findViewById(R.id.main_tab_home).performClick();
        main.findViewById(R.id.main_tab_mine).performClick();
        waitFor("the new figures", () -> "350".equals(text(main, R.id.mine_user_account)));
        assertEquals("350", text(main, R.id.mine_user_income));
        assertEquals("350", text(main, R.id.mine_user_today_income));
    }

    @Test
    public void aBannerAndABottomMenuEntryDoWhatTheirTypeSays() {
        MainActivity main = openMineTab();
        // Clears the intents the screen started on opening, so only tap results follow.
        shadowOf(main).clearNextStartedActivities();

        // A tap opens the banner shown: banner 0 is of type "st" (the task-centre tab), banner 1
        // opens its link.
        BGABanner banner = main.findViewById(R.id.mine_center_menu_banner_layout);
        // Banner 0 starts the main screen again, with btnId "3".
        banner.getItemImageView(0).performClick();
        Intent tab = nextStarted(main, MainActivity.class);
        assertEquals("3", tab.getStringExtra("btnId"));
        // The banner is moved to item 1 before that item's image is clicked.
        banner.setCurrentItem(1);
        banner.getItemImageView(1).performClick();
        // The link is the backend's base URL plus the banner's path.
        assertEquals(backend.baseUrl() + "/mine/event.html", nextStarted(main, DoWebViewActivity.class).getStringExtra("loadUrl"));

        // Bottom menu: a link entry, the favourites entry, then the "qq" entry, which asks before
        // joining the QQ group.
        RecyclerView menu = main.findViewById(R.id.mine_bottom_menu_listview);
        // Five rows must be laid out, because rows are read by child index.
        waitFor("the bottom menu", () -> menu.getChildCount() == 5);
        // Child 0 opens the withdraw page in the web view, and child 4 opens the favourites
        // screen.
        menu.getChildAt(0).findViewById(R.id.item_bottom_menu).performClick();
        assertEquals(backend.baseUrl() + "/mine/withdraw.html", nextStarted(main, DoWebViewActivity.class).getStringExtra("loadUrl"));
        menu.getChildAt(4).findViewById(R.id.item_bottom_menu).performClick();
        assertNotNull(nextStarted(main, CollectActivity.class));
        // Child 1 asks first: a dialog with 是否打开QQ? appears, and nothing is started before the
        // positive button.
        menu.getChildAt(1).findViewById(R.id.item_bottom_menu).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否打开QQ?", shadowOf(ask).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The join intent comes after the button tap, so the test peeks until it is there; its
        // data must be an mqqopensdkapi URI ending in qmwGroupKey.
        waitFor("QQ", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent join = shadowOf(main).getNextStartedActivity();
        assertTrue(join.getDataString(), join.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(join.getDataString().endsWith("qmwGroupKey"));
    }

    @Test
    public void anInviteCardWithoutTitleColoursStillShowsItsTexts() {
        // The seed is changed before the tab opens: the color fields of both the invite card's
        // title and its titleTip are removed.
        JsonObject invite = store.seed("mine").getAsJsonObject("invt");
        invite.getAsJsonObject("title").remove("color");
        invite.getAsJsonObject("titleTip").remove("color");
        MainActivity main = openMineTab();
        // Without the colours, the card still shows 邀请好友 and 赚金币.
        waitFor("the invite card", () -> "邀请好友".equals(text(main, R.id.item_mine_menu_type3_title_one)));
        assertEquals("赚金币", text(main, R.id.item_mine_menu_type3_title_sub));
        // The bottom menu still holds all five items.
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.mine_bottom_menu_listview)).getAdapter().getItemCount());
    }
}
