/*
 * Drives the ranking tab of the main screen, opened with btnId "2", against a fresh backend and a
 * logged-in user. setUp waits until the tab's indicator shows 视频榜, so every test starts with the
 * type titles laid out. shownList waits for a pager page and its list to fill, and mostRead works
 * out from the backend's store which title should top a list. One test walks through the types,
 * the sub-type menu and the list that the menu reloads. The other detaches and reattaches the
 * fragment and checks that neither types nor sub-types are added a second time.
 */
package com.evlelia.qmeiw.home;

import static com.evlelia.qmeiw.home.Screens.page;
import static com.evlelia.qmeiw.home.Screens.texts;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static com.evlelia.qmeiw.home.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.TestSupport;
import com.evlelia.qmeiw.activity.fragment.BDFragment;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Issue 8, the ranking tab (seed rankings: 阅读榜 by reads with a sub-type per channel, 评论榜,
 * 视频榜).
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTabTest {
    /**
     * Replaced in each setUp by TestSupport.freshBackend(); mostRead and the request checks read
     * its store.
     */
    private Backend backend;
    /**
     * The ranking tab's fragment, looked up by its class name as the tag; both tests read its
     * views.
     */
    private BDFragment ranking;

    @Before
    public void setUp() {
        backend = TestSupport.freshBackend();
        TestSupport.login();
        // Tab "2" is the one that holds this BDFragment, which is looked up next.
        MainActivity main = Screens.mainOnTab("2");
        ranking = (BDFragment) main.getSupportFragmentManager().findFragmentByTag(BDFragment.class.getName());
        // The types arrive after the view is made, so the wait is for the last one, 视频榜; checking
        // getView first keeps the condition from touching a null view.
        waitFor("the ranking types", () -> ranking.getView() != null
                && texts(ranking.getView().findViewById(R.id.bd_magic_indicator)).contains("视频榜"));
    }

    /**
     * Gives the list of the pager page at position once it has rows. It first waits for the page
     * fragment and its view, because the pager makes pages on its own schedule. It then waits for
     * both adapter items and laid-out children, so rows can be read.
     */
    private RecyclerView shownList(int position) {
        waitFor("ranking page " + position, () -> page(ranking, R.id.bd_viewpager, position) != null
                && page(ranking, R.id.bd_viewpager, position).getView() != null);
        RecyclerView list = page(ranking, R.id.bd_viewpager, position).getView().findViewById(R.id.bd_content_listview);
        waitFor("ranking list " + position, () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** The most read article that is not an ad, of one channel or (null) of all. */
    private String mostRead(String channel) {
        // Scans every article in the store. A later article replaces best only if its vistts is
        // strictly greater, so on a tie the first one seen stays: vistts 40, 90, 90 in store order
        // picks the first 90.
        JsonObject best = null;
        for (JsonObject article : backend.store().articles()) {
            // Skips articles that have a video field or whose art_ad is "1". When a channel is
            // given, only articles whose channel string equals it count; null means all channels.
            if (!article.has("video") && !"1".equals(article.get("art_ad").getAsString())
                    && (channel == null || channel.equals(article.get("channel").getAsString()))
                    && (best == null || article.get("vistts").getAsInt() > best.get("vistts").getAsInt())) {
                best = article;
            }
        }
        // If no article matched, best is still null here and the call throws, which fails the
        // calling test.
        return best.get("art_title").getAsString();
    }

    @Test
    public void rankingTabShowsTypesAndListsAndASubTypeRelabelsTheTabAndShowsItsList() {
        // Checked right after setUp, which has already waited for the types.
        assertEquals("榜单", ((TextView) ranking.getView().findViewById(R.id.tool_bar_title)).getText().toString());
        assertEquals(Arrays.asList("阅读榜", "评论榜", "视频榜"), texts(ranking.getView().findViewById(R.id.bd_magic_indicator)));
        // Page 0 belongs to the first type, 阅读榜.
        RecyclerView reads = shownList(0);
        // withText matches a view's whole text, not a part, so the top row must hold the most-read
        // title exactly.
        assertEquals(mostRead(null), withText(Screens.row(reads, 0), mostRead(null)).getText().toString());
        // The list's request must carry hot_top "1" in its pars.
        assertEquals("1", backend.store().lastRequests.get("ART_LIST").getAsJsonObject("pars").get("hot_top").getAsString());

        // Tapping the current type's title opens a popup menu of its sub-types; tap climbs to the
        // nearest parent that has a click listener.
        Screens.tap(withText(ranking.getView().findViewById(R.id.bd_magic_indicator), "阅读榜"));
        // Robolectric keeps the last popup shown, which is the menu just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = menu.getContentView().findViewById(R.id.pop_menu_list);
        waitFor("the sub-type menu", () -> withText(grid, "科技阅读榜") != null);
        Screens.tap(withText(grid, "科技阅读榜"));
        // Choosing a sub-type closes the menu and puts the sub-type's name on the tab.
        assertFalse(menu.isShowing());
        assertTrue(texts(ranking.getView().findViewById(R.id.bd_magic_indicator)).contains("科技阅读榜"));

        // The same list object is refilled in place, so the wait is for rows of other channels,
        // marked by the 推荐： and 娱乐： prefixes, to be gone.
        waitFor("the sub-type's list", () -> !texts(reads).toString().contains("推荐：")
                && !texts(reads).toString().contains("娱乐："));
        // After the switch, the request carries art_type "103", and the top row must be the
        // most-read article of channel "3".
        assertEquals("103", backend.store().lastRequests.get("ART_LIST").getAsJsonObject("pars").get("art_type").getAsString());
        assertEquals(mostRead("3"), withText(Screens.row(reads, 0), mostRead("3")).getText().toString());

        Screens.tap(withText(ranking.getView().findViewById(R.id.bd_magic_indicator), "视频榜"));
        // shownList(2) waits for the third page's list before its video rows are checked.
        assertTrue(texts(shownList(2)).toString().contains("视频："));
    }

    /** Opens the sub-type menu from the first type's tab and gives how many sub-types it lists. */
    private int subTypesInMenu() {
        // Opens the menu the same way as the first test, but reads only the adapter's item count,
        // which includes rows that are not laid out.
        Screens.tap(withText(ranking.getView().findViewById(R.id.bd_magic_indicator), "阅读榜"));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = menu.getContentView().findViewById(R.id.pop_menu_list);
        waitFor("the sub-type menu", () -> withText(grid, "科技阅读榜") != null);
        int count = grid.getAdapter().getItemCount();
        // Dismissed so the tab can open the menu again after the view is recreated.
        menu.dismiss();
        return count;
    }

    @Test
    public void aRecreatedViewShowsEachTypeAndSubTypeOnce() {
        // Counted before the view is recreated, for comparison with the count afterwards.
        int subTypes = subTypesInMenu();
        // The tab's view goes (as on leaving it for the back stack) and comes back.
        FragmentManager manager = ranking.getFragmentManager();
        // commitNow runs each transaction at once, so the view is gone after detach and rebuilt
        // after attach before the wait starts.
        manager.beginTransaction().detach(ranking).commitNow();
        manager.beginTransaction().attach(ranking).commitNow();
        waitFor("the ranking types again", () -> texts(ranking.getView().findViewById(R.id.bd_magic_indicator)).contains("视频榜"));
        // Exactly three titles, not six, means the types from the first view were not added again.
        assertEquals(Arrays.asList("阅读榜", "评论榜", "视频榜"), texts(ranking.getView().findViewById(R.id.bd_magic_indicator)));
        // The same count shows the menu's sub-types were not duplicated either.
        assertEquals(subTypes, subTypesInMenu());
    }
}
