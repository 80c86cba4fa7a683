/*
 * Drives the new-user reward screen under Robolectric against a fresh backend with a logged-in
 * user. Opening the packet shows its amount, the balance button opens the main screen with btnId
 * "4", and a packet opened again afterwards is refused. openPacket starts the dialog the way the
 * app does, through UIHelper, and open taps the open image and advances the main looper so the
 * click's delayed work runs. The final check reads the user object that login returned, so the
 * test expects that object to reflect the backend's coin count.
 */
package com.evlelia.qmeiw.tasks;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.dialog.NewUserRewardDialog;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The new-user red packet screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Record of the logged-in user; the refusal check compares its coins against the amount of the
     * single packet.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        // The backend is reset before login, so each test starts with a user who has not yet
        // claimed the packet.
        freshBackend();
        user = login();
    }

    /** The packet screen as the main screen opens it for a new user. */
    private static NewUserRewardDialog openPacket() {
        // A plain Activity is enough to call from: its shadow records the intent UIHelper starts
        // instead of launching it, and the dialog is then built from that intent so it gets the
        // same extras the app would pass.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.getInstance().startNewUserRewardDialog(main, "xrhb");
        return Robolectric.buildActivity(NewUserRewardDialog.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void open(NewUserRewardDialog packet) {
        packet.findViewById(R.id.dialog_new_user_kai_img).performClick();
        // 600 ms of simulated time lets delayed work posted by the click run; the amount may still
        // arrive later, which is why the test polls for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Reads a TextView's current text by id; a ClassCastException here means the id is not a
     * TextView in that layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thePacketShowsItsAmountTheBalanceHasItAndASecondOpeningIsRefused() {
        NewUserRewardDialog packet = openPacket();
        assertEquals("获得一个新人红包", text(packet, R.id.dialog_new_user_kai_title_type));
        assertEquals(View.GONE, packet.findViewById(R.id.dialog_new_user_kai_close_img).getVisibility());
        open(packet);
        // The amount panel only turns visible once the backend answers the claim, so the test
        // waits for it instead of asserting straight after the idle.
        waitFor("the amount", () -> packet.findViewById(R.id.dialog_new_user_get_money_bg).getVisibility() == View.VISIBLE);
        assertEquals("¥1000", text(packet, R.id.dialog_new_user_get_money_text));
        assertEquals(View.GONE, packet.findViewById(R.id.dialog_new_user_kai_bg).getVisibility());
        assertEquals("查看余额", text(packet, R.id.dialog_new_user_look_money_btn));

        packet.findViewById(R.id.dialog_new_user_look_money_btn).performClick();
        // The shadow records the intent the balance button starts; MainActivity is then built from
        // that intent so the balance it shows can be checked.
        Intent balance = shadowOf(packet).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals("4", balance.getStringExtra("btnId"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, balance).setup().get();
        // A ¥1000 packet shows as a balance of 1000, so one claim credits its amount one for one.
        waitFor("the balance with the packet", () -> "1000".equals(text(main, R.id.mine_user_account)));

        NewUserRewardDialog again = openPacket();
        open(again);
        // A refused claim changes nothing visible, so the test waits on the dialog's log message
        // under its tag instead.
        waitFor("the answer", () -> ShadowLog.getLogsForTag("NewUserRewardDialog").stream().anyMatch(log -> log.msg.contains("红包已领取")));
        // The second packet stays in its unopened state and the coins stay at 1000, so the backend
        // granted nothing the second time.
        assertEquals(View.VISIBLE, again.findViewById(R.id.dialog_new_user_kai_bg).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.dialog_new_user_get_money_bg).getVisibility());
        assertEquals(1000, user.get("coins").getAsInt());
    }
}
