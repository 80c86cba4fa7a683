/*
 * Robolectric tests check the Home tab: its channel tabs, the article list of each channel in a
 * ViewPager, refresh and load-more, the screens that taps on articles open, and a detach and
 * reattach of the tab's view. setUp opens MainActivity on tab "0" and waits for the channel tabs.
 * shownList then waits until a channel's page fragment has a laid-out list of the expected size.
 * Assertions read the views and the ART_LIST request parameters recorded by the backend's store.
 */
package com.evlelia.qmeiw.home;

import static com.evlelia.qmeiw.home.Screens.page;
import static com.evlelia.qmeiw.home.Screens.tapRow;
import static com.evlelia.qmeiw.home.Screens.texts;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static com.evlelia.qmeiw.home.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.TestSupport;
import com.evlelia.qmeiw.activity.fragment.HomeFragment;
import com.evlelia.qmeiw.activity.fragment.ZQFragmentContent;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.activity.web.WebDetailActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.qmeiw.model.ArticleLinkInfo;
import com.evlelia.qmeiw.model.UserSignedEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Issue 5: the Home tab's channels and article feed, against the backend stand-in's seed
 * (channels 推荐/娱乐/科技; 推荐 holds articles 1-25, 24 an ad, 22 deleted).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private Backend backend;
    private MainActivity main;
    /**
     * Found through its fragment tag, which is the class name.
     */
    private HomeFragment home;

    @Before
    public void setUp() {
        backend = TestSupport.freshBackend();
        TestSupport.login();
        main = Screens.mainOnTab("0");
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // The tabs arrive asynchronously, so setUp waits until the last channel, 科技, is shown.
        waitFor("the channel tabs", () -> home.getView() != null
                && texts(home.getView().findViewById(R.id.zq_magic_indicator)).contains("科技"));
    }

    private RecyclerView shownList(int position, int items) {
        // Pages are created lazily by the ViewPager, so the fragment and then its view are awaited
        // first.
        waitFor("page " + position, () -> page(home, R.id.zq_viewpager, position) != null
                && page(home, R.id.zq_viewpager, position).getView() != null);
        RecyclerView list = page(home, R.id.zq_viewpager, position).getView().findViewById(R.id.zq_content_listview);
        // A child count above zero shows that the rows have been laid out, not only counted.
        waitFor(items + " articles on page " + position, () -> list.getAdapter().getItemCount() == items
                && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void homeTabShowsChannelsAndFirstPageOfFirstChannel() {
        assertEquals(Arrays.asList("推荐", "娱乐", "科技"), texts(home.getView().findViewById(R.id.zq_magic_indicator)));
        RecyclerView list = shownList(0, 10);
        assertTrue(texts(list).contains("推荐：关于山路的第25篇文章"));
        JsonObject request = backend.store().lastRequests.get("ART_LIST").getAsJsonObject("pars");
        // The first load is sent with art_type "1" and touch_action "down".
        assertEquals("1", request.get("art_type").getAsString());
        assertEquals("down", request.get("touch_action").getAsString());
    }

    @Test
    public void pullToRefreshBringsANewerArticleOnTopAndLoadMoreTheOlderOnesWithoutRepeats() {
        RecyclerView list = shownList(0, 10);
        ZQFragmentContent feed = (ZQFragmentContent) page(home, R.id.zq_viewpager, 0);
        TextView strip = feed.getView().findViewById(R.id.zq_content_engine_toast);

        feed.onRefresh();
        // A refresh with nothing new reports 0 updates in the strip and leaves the 10 rows as they
        // were.
        waitFor("an empty refresh", () -> "推荐引擎推荐了0条更新".equals(strip.getText().toString()));
        assertEquals(10, list.getAdapter().getItemCount());

        // An article published after the first page came.
        JsonObject published = backend.store().article("25").deepCopy();
        published.addProperty("id", 60);
        published.addProperty("time", 1800000000);
        published.addProperty("art_title", "推荐：刚刚发布的文章");
        // The new article is added to the seed's articles array in place, so the next list answer
        // includes it.
        backend.store().seed("articles").getAsJsonArray("articles").add(published);
        feed.onRefresh();
        waitFor("the new article", () -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(Screens.row(list, 0)).contains("推荐：刚刚发布的文章"));

        feed.onLoadmore();
        // 11 + 10 = 21 after the first load-more. The second adds the last 5 of the 26, and is
        // sent with touch_action "up".
        waitFor("the next articles", () -> list.getAdapter().getItemCount() == 21);
        feed.onLoadmore();
        waitFor("the last articles", () -> list.getAdapter().getItemCount() == 26);
        assertEquals("up", backend.store().lastRequests.get("ART_LIST").getAsJsonObject("pars").get("touch_action").getAsString());
        List<Object> articles = ZQFragmentContent.getArticleList(feed);
        HashSet<String> titles = new HashSet<>();
        for (Object article : articles) {
            titles.add(((com.evlelia.qmeiw.net.response.ArticleListResponseEntity.DatasBean) article).getArt_title());
        }
        // 26 distinct titles for 26 rows means no article was listed twice.
        assertEquals(26, titles.size());
        assertTrue(texts(Screens.row(list, 25)).contains("推荐：关于城市的第1篇文章"));
    }

    @Test
    public void switchingChannelByTabAndByPopupShowsThatChannel() {
        shownList(0, 10);
        // Tapping the 娱乐 tab shows page 1 with that channel's articles.
        Screens.tap(withText(home.getView().findViewById(R.id.zq_magic_indicator), "娱乐"));
        RecyclerView second = shownList(1, 10);
        assertTrue(texts(second).contains("娱乐：关于票房的第12篇文章"));

        home.getView().findViewById(R.id.zq_channel_more).performClick();
        // The channel popup is read from the application shadow, which keeps the latest
        // PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView grid = popup.getContentView().findViewById(R.id.rv_category);
        waitFor("the channel grid", () -> withText(grid, "科技") != null);
        Screens.tap(withText(grid, "科技"));
        assertTrue(!popup.isShowing());
        // Picking 科技 in the popup grid closes it and moves the ViewPager to item 2.
        assertEquals(2, ((ViewPager) home.getView().findViewById(R.id.zq_viewpager)).getCurrentItem());
        RecyclerView third = shownList(2, 10);
        assertTrue(texts(third).contains("科技：关于显示器的第12篇文章"));
    }

    @Test
    public void tappingAnArticleOpensItsPageAnAdTheWebScreenADeletedOneATheToast() {
        RecyclerView list = shownList(0, 10);

        // Newest first, rows 1 to 3 hold articles 24, 23 and 22, so row 2 is the ordinary article
        // 23.
        tapRow(list, 2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("loadUrl").contains("/article/23.html?articleID=23"));
        // Once read, the title turns grey (#9F9F9F), which is awaited because the change is not
        // immediate.
        waitFor("the read title", () -> withText(Screens.row(list, 2), "推荐：关于图书馆的第23篇文章").getCurrentTextColor()
                == Color.parseColor("#9F9F9F"));

        // Article 24 opens DoWebViewActivity instead of the detail screen.
        tapRow(list, 1);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("loadUrl").contains("articleID=24"));

        // Article 22 starts no activity and shows only the deleted-article toast.
        tapRow(list, 3);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("文章已经被删除!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The feed's answer and two events arrive while the tab's view is detached, and none of them
     * may fail. After reattaching, the tabs must appear once and not be added twice.
     */
    @Test
    public void aRecreatedViewShowsEachChannelOnceAndWhatCameWhileItWasGoneIsDropped() {
        shownList(0, 10);
        ZQFragmentContent feed = (ZQFragmentContent) page(home, R.id.zq_viewpager, 0);
        feed.onRefresh();
        // The tab's view goes (as on leaving it for the back stack) before the answer comes.
        FragmentManager manager = main.getSupportFragmentManager();
        // commitNow detaches at once, before the refresh answer comes in.
        manager.beginTransaction().detach(home).commitNow();
        waitFor("the refresh's answer", () -> ZQFragmentContent.isRequestFinished(feed));
        // Moves the clock 1500 ms on, so that work posted with a delay also runs while the view is
        // gone.
        Screens.advance(1500);
        EventBus.getDefault().post(new UserSignedEvent());
        EventBus.getDefault().post(new ArticleLinkInfo());
        // EventBus logs "Could not dispatch" when a subscriber throws, so the absence of such
        // lines shows that both events were handled without error.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.msg.startsWith("Could not dispatch")));

        manager.beginTransaction().attach(home).commitNow();
        waitFor("the channel tabs again", () -> texts(home.getView().findViewById(R.id.zq_magic_indicator)).contains("科技"));
        // An exact list of three shows that the channel tabs were built once for the new view.
        assertEquals(Arrays.asList("推荐", "娱乐", "科技"), texts(home.getView().findViewById(R.id.zq_magic_indicator)));
    }
}
