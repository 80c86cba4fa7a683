/*
 * Drives the video tab, opened with btnId "1", against a fresh backend with a logged-in user.
 * setUp waits for the channel titles, then for the first pager page, then for its list to hold
 * exactly ten items. It keeps that list in a field the tests share. The tests refresh and load
 * more by calling the page's own VideoFragmentContent methods directly, and they tap rows to check
 * which screen each one opens. One test also removes the tab's view while a refresh is pending and
 * checks that the view comes back with each channel shown once.
 */
package com.evlelia.qmeiw.home;

import static com.evlelia.qmeiw.home.Screens.page;
import static com.evlelia.qmeiw.home.Screens.tapRow;
import static com.evlelia.qmeiw.home.Screens.texts;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.TestSupport;
import com.evlelia.qmeiw.activity.fragment.VideoFragment;
import com.evlelia.qmeiw.activity.fragment.VideoFragmentContent;
import com.evlelia.qmeiw.activity.main.MainActivity;
import com.evlelia.qmeiw.activity.web.DoWebViewActivity;
import com.evlelia.qmeiw.activity.web.WebDetailActivity;
import com.evlelia.qmeiw.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Issue 8, the Video tab (seed: video channels 搞笑 with videos 101-122, 120 an ad, and 美食).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    /**
     * Replaced in each setUp; its store records the last VIDEO_LIST request.
     */
    private Backend backend;
    private MainActivity main;
    private VideoFragment video;
    /**
     * The first page's list. It is the same object after refreshes and loads, so its counts can be
     * watched.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = TestSupport.freshBackend();
        TestSupport.login();
        main = Screens.mainOnTab("1");
        video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getName());
        // Waits for 美食, the last channel title, so both channels are in the indicator.
        waitFor("the video categories", () -> video.getView() != null
                && texts(video.getView().findViewById(R.id.video_magic_indicator)).contains("美食"));
        // The page fragment is found by the pager's tag and exists only once the pager has made
        // it.
        waitFor("the first video page", () -> page(video, R.id.video_view_pager, 0) != null
                && page(video, R.id.video_view_pager, 0).getView() != null);
        list = page(video, R.id.video_view_pager, 0).getView().findViewById(R.id.video_content_listview);
        // The first load gives exactly ten items; the later loads in the first test count up from
        // here.
        waitFor("the first videos", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
    }

    @Test
    public void videoTabShowsCategoriesAndVideosAndRefreshesAndLoadsMore() {
        assertEquals(Arrays.asList("搞笑", "美食"), texts(video.getView().findViewById(R.id.video_magic_indicator)));
        assertTrue(texts(list).contains("搞笑视频：广场第22集"));
        VideoFragmentContent content = (VideoFragmentContent) page(video, R.id.video_view_pager, 0);

        // Called directly instead of through a pull gesture. With no newer videos, the strip
        // reports 0 updates and the request carries video_type "11".
        content.onRefresh();
        TextView strip = content.getView().findViewById(R.id.video_content_engine_toast);
        waitFor("the refresh, with no newer videos", () -> "推荐引擎推荐了0条更新".equals(strip.getText().toString()));
        assertEquals("11", backend.store().lastRequests.get("VIDEO_LIST").getAsJsonObject("pars").get("video_type").getAsString());
        // The strip closes after a second; the list is not refreshed again on its own.
        Screens.advance(3000);
        // Three seconds on, the count is still ten, so closing the strip did not load again, and
        // isLoading shows no request is still open.
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(VideoFragmentContent.isLoading(content));

        // Each load adds up to ten items: 10 to 20, then the remaining 2 to reach 22, the seed's
        // videos 101-122.
        content.onLoadmore();
        waitFor("the next videos", () -> list.getAdapter().getItemCount() == 20);
        content.onLoadmore();
        waitFor("the last videos", () -> list.getAdapter().getItemCount() == 22);
        // Row 21, the last, is scrolled into view before its texts are read, because RecyclerView
        // lays out only rows near the screen.
        assertTrue(texts(Screens.row(list, 21)).contains("搞笑视频：萌宠第1集"));
        // The channel bar is the app's red, on which the white and pink titles read.
        View bar = (View) video.getView().findViewById(R.id.video_magic_indicator).getParent();
        assertEquals(Color.parseColor("#D95955"), ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void tappingAVideoOpensItsPage() {
        // Row 0 is video 122, not an ad, so it opens the detail screen with artvideo=1 in its URL.
        tapRow(list, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("loadUrl").contains("/article/122.html?articleID=122"));
        assertTrue(page.getStringExtra("loadUrl").contains("artvideo=1"));

        // Row 2 is video 120, the ad, which opens the plain web view screen instead.
        tapRow(list, 2);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("loadUrl").contains("articleID=120"));
    }

    @Test
    public void aRecreatedViewShowsEachCategoryOnceAndAnAnswerThatCameWhileItWasGoneIsDropped() {
        VideoFragmentContent content = (VideoFragmentContent) page(video, R.id.video_view_pager, 0);
        // The refresh is left pending while the tab's view is removed.
        content.onRefresh();
        // The tab's view goes (as on leaving it for the back stack) before the answer comes.
        FragmentManager manager = main.getSupportFragmentManager();
        manager.beginTransaction().detach(video).commitNow();
        // The answer arrives while the view is gone, and isLoading turning false shows it was
        // handled; advance(1500) then lets the strip's one-second close run with no view.
        waitFor("the refresh's answer", () -> !VideoFragmentContent.isLoading(content));
        Screens.advance(1500);

        // Reattaching rebuilds the view, and the titles must be exactly the two channels, not the
        // old ones plus new ones.
        manager.beginTransaction().attach(video).commitNow();
        waitFor("the video categories again", () -> texts(video.getView().findViewById(R.id.video_magic_indicator)).contains("美食"));
        assertEquals(Arrays.asList("搞笑", "美食"), texts(video.getView().findViewById(R.id.video_magic_indicator)));
    }
}
