/*
 * Robolectric tests cover the search screen and the favourites list, against a fresh backend with
 * a signed-in user. For search they check result paging, the empty view, search history and hot
 * words. For favourites, an article is favourited on its detail screen, then found and opened from
 * the favourites list. Every screen is opened through a UIHelper start call on one plain host
 * activity, and the recorded intent is used to build it. Assertions read the views and the
 * backend's lastRequests, and searchedText undoes the double URL encoding of the keyword.
 */
package com.evlelia.qmeiw.comments;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.collect.CollectActivity;
import com.evlelia.qmeiw.activity.search.SearchActivity;
import com.evlelia.qmeiw.activity.web.WebDetailActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.qmeiw.backend.Store;
import com.evlelia.qmeiw.database.manager.DbManager;
import com.evlelia.share.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Search with history and hot words, and the favourites list (issue 9).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Backend backend;
    private Store store;
    /**
     * A bare activity through which UIHelper starts every screen. Each open takes the newest
     * intent recorded on it.
     */
    private Activity host;

    @Before
    public void setUp() {
        // The backend and login come before the history is cleared and the host is built, so that
        // every screen opens against the new backend.
        backend = freshBackend();
        store = backend.store();
        login();
        // The app's database outlives one test in this JVM: start with no search history.
        DbManager.getInstance().deleteSearchHistory(null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * 推荐 fills at least two pages of 10, 早餐 matches 2 articles, and a word with no match shows the
     * empty view and hides the results.
     */
    @Test
    public void searchesAWordAndShowsTheEmptyViewForNoMatch() {
        SearchActivity screen = openSearch();
        RecyclerView results = screen.findViewById(R.id.rv_search_result_listview);

        search(screen, "推荐");
        waitFor("the first page", () -> results.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_search_result_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.nsv_search_layout).getVisibility());
        screen.onLoadmore();
        // 20 rows after one load-more means ten rows per page.
        waitFor("the second page", () -> results.getAdapter().getItemCount() == 20);

        // A new search starts at its first page again.
        search(screen, "早餐");
        // Dropping from 20 rows to 2 shows that a new search replaces the old results instead of
        // being added to them.
        waitFor("the matches", () -> results.getAdapter().getItemCount() == 2);
        assertEquals("1", store.lastRequests.get("ART_SEARCHTEXT").getAsJsonObject("pars").get("page").getAsString());
        assertTrue(texts(row(results, 0)).contains("美食视频：早餐第5集"));
        assertTrue(texts(row(results, 1)).contains("推荐：关于早餐的第2篇文章"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sv_search_result_refreash).getVisibility());

        search(screen, "不存在的词");
        waitFor("the empty view", () -> screen.findViewById(R.id.ll_search_empty_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.sv_search_result_refreash).getVisibility());
        // The request is still sent for a word with no match. Only the view changes.
        assertEquals("不存在的词", searchedText());
    }

    @Test
    public void keepsTheSearchHistory() {
        SearchActivity screen = openSearch();
        search(screen, "早餐");
        // Waits for the first request before searching again, so that both words reach the history
        // in this order.
        waitFor("the search", () -> store.lastRequests.containsKey("ART_SEARCHTEXT"));
        search(screen, "旅行");
        waitFor("the second search", () -> "旅行".equals(searchedText()));

        // The history survives reopening the screen, the latest first.
        screen = openSearch();
        RecyclerView history = screen.findViewById(R.id.rv_search_history);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("旅行", ((TextView) row(history, 0).findViewById(R.id.text)).getText().toString());
        assertEquals("早餐", ((TextView) row(history, 1).findViewById(R.id.text)).getText().toString());

        // A tap on an entry searches it again.
        store.lastRequests.remove("ART_SEARCHTEXT");
        RecyclerView results = screen.findViewById(R.id.rv_search_result_listview);
        row(history, 1).performClick();
        waitFor("the search again", () -> results.getAdapter().getItemCount() == 2);
        assertEquals("早餐", searchedText());
        assertEquals("早餐", ((EditText) screen.findViewById(R.id.search_et_input)).getText().toString());

        // Deleting one entry and clearing all last too.
        screen = openSearch();
        history = screen.findViewById(R.id.rv_search_history);
        assertEquals("早餐", ((TextView) row(history, 0).findViewById(R.id.text)).getText().toString());
        // The adapter is updated at once, so the checks that follow need no wait.
        row(history, 0).findViewById(R.id.image_tool_bar_close).performClick();
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("旅行", ((TextView) row(history, 0).findViewById(R.id.text)).getText().toString());
        screen = openSearch();
        history = screen.findViewById(R.id.rv_search_history);
        assertEquals(1, history.getAdapter().getItemCount());
        // Clearing empties the list and turns the same view into the "no history" label.
        screen.findViewById(R.id.tv_search_clear_history_data).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals("暂无搜索记录", ((TextView) screen.findViewById(R.id.tv_search_clear_history_data)).getText().toString());
        screen = openSearch();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_search_history)).getAdapter().getItemCount());
    }

    @Test
    public void searchesATappedHotWord() {
        SearchActivity screen = openSearch();
        RecyclerView hot = screen.findViewById(R.id.rv_search_hot);
        // The hot words load asynchronously. Six are expected, and the third is 手机.
        waitFor("the hot words", () -> hot.getAdapter().getItemCount() == 6);
        // Each hot-word row is itself a TextView, so the row can be tapped directly.
        TextView word = (TextView) row(hot, 2);
        assertEquals("手机", word.getText().toString());

        word.performClick();
        RecyclerView results = screen.findViewById(R.id.rv_search_result_listview);
        waitFor("the matches", () -> results.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(results, 0)).contains("科技：关于手机的第1篇文章"));
        assertEquals("手机", searchedText());
        assertEquals("手机", ((EditText) screen.findViewById(R.id.search_et_input)).getText().toString());
    }

    @Test
    public void listsAnArticleFavouritedOnItsDetailScreenAndOpensIt() {
        // Article 2 is opened by its page URL. The same string must come back unchanged as the
        // favourite's loadUrl.
        String articleUrl = backend.baseUrl() + "/article/2.html?articleID=2&read_price=&read_unit=&artvideo=0";
        UIHelper.getInstance().startWebDetail(host, articleUrl);
        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView menu = detail.findViewById(R.id.tool_bar_normal_menu);
        // The menu shows 收藏 only once the article's info has loaded, and tapping it before then
        // would not test the favourite.
        waitFor("the article's info", () -> "收藏".equals(menu.getText().toString()));
        menu.performClick();
        waitFor("the favourite", () -> "已收藏".equals(menu.getText().toString()));

        UIHelper.getInstance().startCollect(host);
        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = favourites.findViewById(R.id.collect_listview);
        waitFor("the favourites", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.collect_data_list_layout).getVisibility());
        assertTrue(texts(row(list, 0)).contains("推荐：关于早餐的第2篇文章"));

        // The tap listener may sit on a child of the row rather than on its root, so clickable
        // finds the view that takes it.
        clickable(row(list, 0)).performClick();
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(articleUrl, opened.getStringExtra("loadUrl"));
    }

    /** Opens the search screen as the home tab's search box does (UIHelper.startSearch). */
    private SearchActivity openSearch() {
        UIHelper.getInstance().startSearch(host);
        // Builds the screen from the intent that UIHelper.startSearch recorded on the host.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Types the word and taps the search button. */
    private static void search(SearchActivity screen, String word) {
        ((EditText) screen.findViewById(R.id.search_et_input)).setText(word);
        // The text is set first, so that the button reads the typed word.
        screen.findViewById(R.id.tv_search_btn).performClick();
    }

    /** The keyword of the last search request, as the user typed it. */
    private String searchedText() {
        String sent = store.lastRequests.get("ART_SEARCHTEXT").getAsJsonObject("pars").get("searchText").getAsString();
        try {
            // The keyword arrives URL-encoded twice. On the second pass each % becomes %25, so it
            // takes two decodes to get back the typed text.
            return URLDecoder.decode(URLDecoder.decode(sent, "UTF-8"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row at position, laid out as on screen. */
    private static View row(RecyclerView list, int position) {
        // The large exact height lays out every row a test reads. Without a holder, itemView would
        // throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of a row that takes its taps. */
    private static View clickable(View view) {
        // The search goes depth first and returns the first view that has a click listener, the
        // row itself included. It returns null if none does.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in a row. */
    private static List<String> texts(View view) {
        // Texts are collected depth first in child order. A TextView subclass such as an EditText
        // or Button counts too.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
