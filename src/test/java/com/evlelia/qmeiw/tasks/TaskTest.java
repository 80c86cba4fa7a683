/*
 * Exercises the ad-task flow under Robolectric against a fresh backend. The task list opens the
 * way the task page opens it, a row tap claims a task and starts that task's screen, and each
 * screen is driven by feeding page URLs straight to its WebViewClient and touch events to its
 * WebView while simulated time runs on the main looper. openTaskList, claim, tap and idle are the
 * shared steps. The tests rely on the backend serving three tasks, 101, 102 and 103 in rows 0, 1
 * and 2, each opening a different screen type. Results are checked on the timer widget and on the
 * logged-in user's record, which the tests expect the backend to update.
 */
package com.evlelia.qmeiw.tasks;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.task.UserDoTaskActivity;
import com.evlelia.qmeiw.activity.task.remote.UnionWebListActivity;
import com.evlelia.qmeiw.activity.task.remote.clear.ClearUnionFuliTaskActivity;
import com.evlelia.qmeiw.activity.task.remote.unclear.UnClearUnionFuliTaskActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.qmeiw.net.response.UserFuliTaskClickUpResponse;
import com.evlelia.qmeiw.widget.remote.CustomJfLayout;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The ad tasks: the user's task list, a task screen's timed billing and its reports.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Supplies the base URL from which the list address and every task page are built.
     */
    private Backend backend;
    private Application app;
    /**
     * Record of the logged-in user; the tests read its tasks progress map, its taskCloses array
     * and its coins, and one test seeds progress into it before the list opens.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        backend = freshBackend();
        app = RuntimeEnvironment.getApplication();
        user = login();
    }

    /** The task list as the task page opens it (JS openUserDoTaskActivity -> UIHelper.startUserDoTask). */
    private UserDoTaskActivity openTaskList() {
        // Any activity can be the caller: its shadow captures the intent startUserDoTask builds,
        // and the list is built from that intent so it receives the list URL as the app would pass
        // it.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.getInstance().startUserDoTask(page, backend.baseUrl() + "/task/list");
        Intent intent = shadowOf(page).getNextStartedActivity();
        UserDoTaskActivity list = Robolectric.buildActivity(UserDoTaskActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.user_task_list);
        // The rows come from an asynchronous load of the list URL; waiting for exactly three
        // children syncs with that load and pins the fixture's task count.
        waitFor("the tasks", () -> rows.getChildCount() == 3);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list and returns the task screen the claim opened. */
    private Intent claim(UserDoTaskActivity list, int row) {
        RecyclerView rows = list.findViewById(R.id.user_task_list);
        // Clicking the row's top layout claims the task, and the screen starts only when the
        // answer arrives, so the next started intent is polled for.
        rows.getChildAt(row).findViewById(R.id.item_art_list_layout_top).performClick();
        // A one-element array lets the lambda hand back the intent it found, because lambdas may
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor("the task screen", () -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Only an ACTION_DOWN at (10,10) with the current uptime is sent, to the view getView()
     * returns; the tests show this is enough for a screen to count a tap.
     */
    private static void tap(WebView webView) {
        long now = SystemClock.uptimeMillis();
        webView.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /**
     * Builds the fixture's task URLs; page/<id>, ad/<id>/<n>, page/<id>/detail/<n> and search are
     * the kinds of page the screens tell apart.
     */
    private String page(String path) {
        return backend.baseUrl() + "/task/" + path;
    }

    @Test
    public void theListShowsTheTasksAndATapOpensEachInItsScreen() {
        UserDoTaskActivity list = openTaskList();
        RecyclerView rows = list.findViewById(R.id.user_task_list);
        assertEquals("浏览广告赚金币", text(rows.getChildAt(0), R.id.item_art_list_title));
        assertEquals("30金币", text(rows.getChildAt(0), R.id.item_art_list_subname));
        // "0/3" is the progress: none of the task's three turns done yet.
        assertEquals("0/3", text(rows.getChildAt(0), R.id.item_art_list_time));
        assertEquals("20零钱", text(rows.getChildAt(2), R.id.item_art_list_subname));

        Intent union = claim(list, 0);
        assertEquals(UnionWebListActivity.class.getName(), union.getComponent().getClassName());
        // The claimed task reaches its screen as a Serializable extra, and its pid and advurl must
        // be task 101's id and list page.
        UserFuliTaskClickUpResponse taskBean = (UserFuliTaskClickUpResponse) union.getSerializableExtra("taskBean");
        assertEquals(101, taskBean.getPid());
        assertEquals(page("page/101"), taskBean.getAdvurl());
        // Row 1 opens the clear union screen and row 2 the unclear one, so each test picks its row
        // by the screen it needs.
        assertEquals(ClearUnionFuliTaskActivity.class.getName(), claim(list, 1).getComponent().getClassName());
        assertEquals(UnClearUnionFuliTaskActivity.class.getName(), claim(list, 2).getComponent().getClassName());
    }

    @Test
    public void tapsOnTheAdPageRunTheTimerAndItsEndEarnsTheReward() {
        Intent intent = claim(openTaskList(), 1);
        ClearUnionFuliTaskActivity screen = Robolectric.buildActivity(ClearUnionFuliTaskActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.union_user_task_webview_list);
        CustomJfLayout timer = screen.findViewById(R.id.union_user_task_jfview_list);

        // No real page loads here, so page-start events go straight to the client; the timer's
        // hint text changes with the kind of URL.
        webView.getWebViewClient().onPageStarted(webView, page("page/102"), null);
        assertEquals("请点击一条广告", text(timer, R.id.tv_jf_toast));
        webView.getWebViewClient().onPageStarted(webView, page("ad/102/1"), null);
        assertEquals("点击页面开始计时", text(timer, R.id.tv_jf_toast));
        idle(2500);
        // Each tap adds 5 s of the 15 s to stay (ticks from 1 s after the tap), and the timer
        // stops when they are used.
        for (int i = 0; i < 2; i++) {
            // The timer must be stopped before each tap: the 7 s idle covers the 1 s delay plus
            // the 5 ticks the previous tap bought.
            assertFalse(timer.isJfIng());
            tap(webView);
            assertTrue(timer.isJfIng());
            idle(7000);
        }
        // The third tap buys the last 5 s: 3 × 5 s = 15 s, the whole stay.
        tap(webView);
        // Up to the last tick only: the reward shows for 1.1 s from the charge's answer.
        idle(5000);
        assertTrue(timer.getJfFinishFlag());

        View content = screen.findViewById(android.R.id.content);
        // The reward view is added to the content frame under a tag once the charge answers, so it
        // is found by that tag and waited for.
        waitFor("the reward", () -> content.findViewWithTag("rewardView") != null);
        assertEquals("获得奖励:50金币", text(content.findViewWithTag("rewardView"), R.id.tv_jifei_reward));
        assertEquals(View.GONE, timer.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.union_user_task_bottom_text).getVisibility());
        // Task 102's progress becomes 1 and the user gains the 50 coins shown.
        assertEquals(1, user.getAsJsonObject("tasks").get("102").getAsInt());
        assertEquals(50, user.get("coins").getAsInt());
    }

    @Test
    public void leavingTheScreenSendsTheCloseReportWithTheMatchedSteps() {
        Intent intent = claim(openTaskList(), 2);
        // The controller is kept so the lifecycle can be run through pause, stop and destroy after
        // the back click.
        ActivityController<UnClearUnionFuliTaskActivity> controller = Robolectric.buildActivity(UnClearUnionFuliTaskActivity.class, intent).setup();
        UnClearUnionFuliTaskActivity screen = controller.get();
        WebView webView = screen.findViewById(R.id.union_user_task_webview_list);
        webView.getWebViewClient().onPageStarted(webView, page("page/103"), null);
        // The list page, a detail page and an ad page are visited; the report's stepurl holds only
        // the last two, comma-joined in visit order.
        webView.getWebViewClient().onPageStarted(webView, page("page/103/detail/1"), null);
        webView.getWebViewClient().onPageStarted(webView, page("ad/103/1"), null);

        screen.findViewById(R.id.tool_bar_back_layout).performClick();
        assertTrue(screen.isFinishing());
        // The back click only marks the screen as finishing; the lifecycle is then run to destroy
        // before the report's answer is awaited.
        controller.pause().stop().destroy();

        // Success of the close report is visible only in the screen's log under its tag, so the
        // test waits for that message.
        waitFor("the close report's answer", () -> ShadowLog.getLogsForTag("UnClearTaskActivity").stream().anyMatch(log -> log.msg.startsWith("任务结束上报成功")));
        JsonArray closes = user.getAsJsonArray("taskCloses");
        assertEquals(1, closes.size());
        JsonObject close = closes.get(0).getAsJsonObject();
        assertEquals("103", close.get("taskid").getAsString());
        assertEquals(page("page/103/detail/1") + "," + page("ad/103/1"), close.get("stepurl").getAsString());
        // listtime is the claimed task bean's own value, which ties the report to that claim.
        assertEquals(((UserFuliTaskClickUpResponse) intent.getSerializableExtra("taskBean")).getListtime(), close.get("listtime").getAsString());
    }

    @Test
    public void onTheListTaskAnInterceptedPageIsNotBilledAnAdPageIs() {
        Intent intent = claim(openTaskList(), 0);
        UnionWebListActivity screen = Robolectric.buildActivity(UnionWebListActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        CustomJfLayout timer = screen.findViewById(R.id.jfView);

        webView.getWebViewClient().onPageStarted(webView, page("page/101"), null);
        assertEquals("点击列表中的广告开始任务", text(timer, R.id.tv_jf_toast));
        // The task names one intercepted domain.
        webView.getWebViewClient().onPageStarted(webView, page("search"), null);
        assertEquals("搜索页不计时，请返回选择广告", text(timer, R.id.tv_jf_toast));
        // A tap on the intercepted page leaves the timer stopped.
        tap(webView);
        assertFalse(timer.isJfIng());
        webView.getWebViewClient().onPageStarted(webView, page("ad/101/1"), null);
        assertEquals("点击广告页面,\n即可计时获得奖励", text(timer, R.id.tv_jf_toast));
        // A tap starts billing only once the ad page is shown.
        tap(webView);
        assertTrue(timer.isJfIng());
    }

    @Test
    public void billingGoesOnWhenTheUserComesBackToTheTaskScreen() {
        Intent intent = claim(openTaskList(), 1);
        ActivityController<ClearUnionFuliTaskActivity> controller = Robolectric.buildActivity(ClearUnionFuliTaskActivity.class, intent).setup();
        WebView webView = controller.get().findViewById(R.id.union_user_task_webview_list);
        CustomJfLayout timer = controller.get().findViewById(R.id.union_user_task_jfview_list);
        webView.getWebViewClient().onPageStarted(webView, page("page/102"), null);
        webView.getWebViewClient().onPageStarted(webView, page("ad/102/1"), null);
        idle(2500);
        tap(webView);
        // The screen is paused 3 s into the tap's 5 s, so billing time is left when it comes back.
        idle(3000);

        controller.pause().stop();
        assertFalse(timer.isJfIng());
        // Restart and resume alone must start the timer again, with no new tap.
        controller.restart().resume();
        assertTrue(timer.isJfIng());
    }

    @Test
    public void onceItsLastTurnIsBilledTheListTaskNoLongerBills() {
        // Task 101 is set at 2 of its 3 turns before the list opens, so this run bills the last
        // one.
        JsonObject progress = new JsonObject();
        progress.addProperty("101", 2);
        user.add("tasks", progress);
        Intent intent = claim(openTaskList(), 0);
        UnionWebListActivity screen = Robolectric.buildActivity(UnionWebListActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        CustomJfLayout timer = screen.findViewById(R.id.jfView);
        webView.getWebViewClient().onPageStarted(webView, page("page/101"), null);
        webView.getWebViewClient().onPageStarted(webView, page("ad/101/1"), null);
        idle(2500);
        // The same 15 s of taps as the clear-task test, 5 s per tap.
        for (int i = 0; i < 2; i++) {
            tap(webView);
            idle(7000);
        }
        tap(webView);
        idle(5000);
        // Progress reaching 3 and the timer hiding are awaited together.
        waitFor("the last turn's charge", () -> user.getAsJsonObject("tasks").get("101").getAsInt() == 3
                && timer.getVisibility() == View.GONE);

        // Back on the list: the task is done, so no timer shows.
        webView.getWebViewClient().onPageStarted(webView, page("page/101"), null);
        assertEquals(View.GONE, timer.getVisibility());
    }

    @Test
    public void aTaskWithoutListAddressesStillOpens() {
        UserDoTaskActivity list = openTaskList();
        // Only rows 0 and 1 are checked; each claimed bean loses its exporturl and is put back
        // into the intent before the screen is built.
        for (int row = 0; row < 2; row++) {
            Intent intent = claim(list, row);
            UserFuliTaskClickUpResponse taskBean = (UserFuliTaskClickUpResponse) intent.getSerializableExtra("taskBean");
            taskBean.setExporturl(null);
            intent.putExtra("taskBean", taskBean);
            Class<? extends Activity> type = row == 0 ? UnionWebListActivity.class : ClearUnionFuliTaskActivity.class;
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // A visible back control shows the screen got through setup without the list
            // addresses.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tool_bar_back_layout).getVisibility());
        }
    }
}
