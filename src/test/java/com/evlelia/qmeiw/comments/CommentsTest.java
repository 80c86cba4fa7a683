/*
 * Robolectric tests drive the comment list and reply screens against a fresh backend, and assert
 * both the rows on screen and what the backend's Store recorded. Tests seed comments and replies
 * by posting straight to the backend's /api endpoint, so that content comes from a second user
 * rather than through the screens. Each screen is built from the intent the app itself starts,
 * either from UIHelper.startComment or from a tap on a row. Loading and sending are asynchronous,
 * so every check on new data waits in waitFor first. row lays a RecyclerView out at a fixed size
 * so its view holders exist before rowText or likeIcon read them.
 */
package com.evlelia.qmeiw.comments;

import static com.evlelia.qmeiw.TestSupport.freshBackend;
import static com.evlelia.qmeiw.TestSupport.login;
import static com.evlelia.qmeiw.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.comment.CommentActivity;
import com.evlelia.qmeiw.activity.comment.CommentTwoActivity;
import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.qmeiw.backend.Store;
import com.evlelia.qmeiw.widget.CommentDialog;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Comments and replies (issue 7): CommentActivity and CommentTwoActivity on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * Each test gets a new backend in setUp, so a Store read in one test never holds data from
     * another.
     */
    private Backend backend;
    private Store store;
    /**
     * The openid of the user that login() signs in, who writes every comment sent from the
     * screens.
     */
    private String openId;
    /**
     * A second user named "reader" who writes the seeded comments, so rows by the signed-in user
     * can be told apart from them.
     */
    private String otherId;

    /**
     * freshBackend must run first, because both the store and login act on that backend.
     */
    @Before
    public void setUp() {
        backend = freshBackend();
        store = backend.store();
        openId = login().get("openid").getAsString();
        otherId = store.newUser("reader").get("openid").getAsString();
    }

    /**
     * Thirteen comments with ten rows per page give 10 rows after the first load and 10 + 3 = 13
     * after one more page, newest first.
     */
    @Test
    public void opensTheCommentListAndPagesThroughIt() {
        // Thirteen is chosen so that the second page is a partial one.
        for (int i = 1; i <= 13; i++) {
            addComment(otherId, "评论" + i);
        }
        ActivityController<CommentActivity> controller = openComments();
        RecyclerView list = controller.get().findViewById(R.id.comment_listview);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("评论13", rowText(list, 0, R.id.comment_item_content));
        assertEquals("reader", rowText(list, 0, R.id.comment_item_nick));

        // Calls the load-more hook directly, in place of a scroll to the bottom.
        controller.get().onLoadmore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        // store.lastRequests is keyed by opttype and holds the parameters under "pars", so this
        // reads the page number of the latest list request.
        assertEquals("2", store.lastRequests.get("zqCommentOneAll").getAsJsonObject("pars").get("page").getAsString());
        assertEquals("评论1", rowText(list, 12, R.id.comment_item_content));

        // Back from another screen the list starts again at its first page.
        controller.pause().resume();
        // The page check shows that a new request was sent, and the count shows that its answer
        // replaced the 13 rows instead of being added to them.
        waitFor("the list loaded again", () -> "1".equals(store.lastRequests.get("zqCommentOneAll").getAsJsonObject("pars").get("page").getAsString())
                && list.getAdapter().getItemCount() == 10);
        assertEquals("评论13", rowText(list, 0, R.id.comment_item_content));
    }

    /**
     * The new comment must appear above the one seeded comment, under the signed-in user's nick.
     */
    @Test
    public void writesACommentThatAppearsOnTop() {
        addComment(otherId, "沙发");
        CommentActivity screen = openComments().get();
        RecyclerView list = screen.findViewById(R.id.comment_listview);
        waitFor("the list", () -> list.getAdapter().getItemCount() == 1);

        // Tapping the write button shows a CommentDialog, which commentDialog then waits for.
        screen.findViewById(R.id.web_art_detail_write).performClick();
        Dialog dialog = commentDialog(screen);
        assertEquals("优质的评论将会优先被展示", ((EditText) dialog.findViewById(R.id.et_content)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("说得好");
        dialog.findViewById(R.id.tv_send).performClick();

        // The count goes from 1 to 2 only once the send has answered and the list has reloaded.
        waitFor("the new comment", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("说得好", rowText(list, 0, R.id.comment_item_content));
        assertEquals("tester", rowText(list, 0, R.id.comment_item_nick));
        // The new comment sits at index 0 of the store's list for article 1, ahead of the seeded
        // one, and it carries the signed-in user's openid.
        assertEquals("说得好", store.commentsOf("1").get(0).get("content").getAsString());
        assertEquals(openId, store.commentsOf("1").get(0).get("openid").getAsString());
    }

    /**
     * Both the like icon and the like label start a like. The first like sets the label to the
     * count "1" and swaps the icon. A second like is refused by the server and changes nothing.
     */
    @Test
    public void likesACommentOnce() {
        addComment(otherId, "顶");
        CommentActivity screen = openComments().get();
        RecyclerView list = screen.findViewById(R.id.comment_listview);
        waitFor("the list", () -> list.getAdapter().getItemCount() == 1);
        // Before any like, the label shows the word 赞 and not a count.
        assertEquals("赞", rowText(list, 0, R.id.comment_item_state));
        assertEquals(R.drawable.dianzan, likeIcon(list, 0, R.id.comment_item_state_img));

        row(list, 0).findViewById(R.id.comment_item_state_img).performClick();
        // Waits for the label to turn into the count "1", because the like is answered
        // asynchronously.
        waitFor("the like", () -> "1".equals(rowText(list, 0, R.id.comment_item_state)));
        assertEquals(R.drawable.dianzan_p, likeIcon(list, 0, R.id.comment_item_state_img));

        // The server answers a second like with a message: shown, and not counted.
        row(list, 0).findViewById(R.id.comment_item_state).performClick();
        // The refusal arrives as a toast with the server's message, so the wait is on the latest
        // toast text.
        waitFor("the answer to the second like", () -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", rowText(list, 0, R.id.comment_item_state));
        // The comment's likes array in the store still holds a single entry.
        assertEquals(1, store.commentsOf("1").get(0).getAsJsonArray("likes").size());
    }

    /**
     * A comment with one reply shows "1回复" in its row. Tapping the row opens the reply screen,
     * which shows the comment in its header. A reply sent from that screen lands at the top, and a
     * like on a reply is sent as level 2.
     */
    @Test
    public void opensTheRepliesRepliesAndLikesAReply() {
        String cid = addComment(otherId, "楼主");
        addReply(otherId, cid, "回复一");
        CommentActivity comments = openComments().get();
        RecyclerView list = comments.findViewById(R.id.comment_listview);
        waitFor("the list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1回复", rowText(list, 0, R.id.comment_item_reply_num));

        // Robolectric records the started activity instead of launching it, so the test collects
        // the intent and builds the reply screen from it.
        row(list, 0).performClick();
        Intent intent = shadowOf(comments).getNextStartedActivity();
        assertEquals(CommentTwoActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes on whatever extras the row put there, which is
        // how the reply screen learns which comment to show.
        CommentTwoActivity replies = Robolectric.buildActivity(CommentTwoActivity.class, intent).setup().get();
        assertEquals("楼主", ((TextView) replies.findViewById(R.id.reply_comment_one_user_content)).getText().toString());
        RecyclerView replyList = replies.findViewById(R.id.comment_two_listview);
        waitFor("the replies", () -> replyList.getAdapter().getItemCount() == 1);
        assertEquals("回复一", rowText(replyList, 0, R.id.caption));

        replies.findViewById(R.id.web_art_detail_write).performClick();
        Dialog dialog = commentDialog(replies);
        // The reply box's hint names the author of the comment being answered.
        assertEquals("回复: reader", ((EditText) dialog.findViewById(R.id.et_content)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("回复二");
        dialog.findViewById(R.id.tv_send).performClick();
        waitFor("the new reply", () -> replyList.getAdapter().getItemCount() == 2);
        assertEquals("回复二", rowText(replyList, 0, R.id.caption));

        // Position 1 now holds the seeded reply 回复一, because the new reply took position 0.
        row(replyList, 1).findViewById(R.id.comment_two_item_state_img).performClick();
        waitFor("the reply's like", () -> "1".equals(rowText(replyList, 1, R.id.comment_two_item_state)));
        JsonObject like = store.lastRequests.get("zqCommentUp").getAsJsonObject("pars");
        // commentlevel "2" marks the like as one on a reply, as opposed to a like from the comment
        // list.
        assertEquals("2", like.get("commentlevel").getAsString());
        assertEquals(R.drawable.dianzan_p, likeIcon(replyList, 1, R.id.comment_two_item_state_img));
    }

    /**
     * Eleven replies give 10 rows on the first page and 11 after loading more, newest first: 回复11
     * at position 0 and 回复1 at position 10.
     */
    @Test
    public void pagesTheRepliesFromTheFirstPage() {
        String cid = addComment(otherId, "楼主");
        for (int i = 1; i <= 11; i++) {
            addReply(otherId, cid, "回复" + i);
        }
        // openReplies also checks that the reply request was sent with this cid as its topid.
        CommentTwoActivity replies = openReplies(cid);
        RecyclerView replyList = replies.findViewById(R.id.comment_two_listview);
        waitFor("the first page", () -> replyList.getAdapter().getItemCount() == 10);
        assertEquals("回复11", rowText(replyList, 0, R.id.caption));

        replies.onLoadmore();
        waitFor("the second page", () -> replyList.getAdapter().getItemCount() == 11);
        assertEquals("回复1", rowText(replyList, 10, R.id.caption));
    }

    /**
     * Text made only of spaces counts as empty: a toast is shown, nothing is sent, and the box
     * stays open.
     */
    @Test
    public void sendsNoEmptyComment() {
        CommentActivity screen = openComments().get();
        screen.findViewById(R.id.web_art_detail_write).performClick();
        Dialog dialog = commentDialog(screen);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("   ");
        dialog.findViewById(R.id.tv_send).performClick();

        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Moves the main looper 300 ms on, so that a send posted with a delay would have run
        // before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // No addComment call is made in this test and the backend is fresh, so a zqCommentOneAdd
        // entry could only have come from the dialog.
        assertNull(store.lastRequests.get("zqCommentOneAdd"));
        assertTrue(dialog.isShowing());
    }

    /**
     * The comment box opened before the activity is recreated must come back in the new activity
     * and still be able to send.
     */
    @Test
    public void sendsFromACommentBoxKeptOverARecreation() {
        ActivityController<CommentActivity> controller = openComments();
        controller.get().findViewById(R.id.web_art_detail_write).performClick();
        commentDialog(controller.get());

        // recreate destroys the activity and builds a new one, so the screen has to be fetched
        // again from the controller afterwards.
        controller.recreate();
        CommentActivity screen = controller.get();
        // The box is found again by its fragment tag in the new activity's fragment manager.
        Dialog dialog = commentDialog(screen);
        assertEquals("优质的评论将会优先被展示", ((EditText) dialog.findViewById(R.id.et_content)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("还在");
        dialog.findViewById(R.id.tv_send).performClick();

        RecyclerView list = screen.findViewById(R.id.comment_listview);
        waitFor("the new comment", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("还在", rowText(list, 0, R.id.comment_item_content));
        // The store for article 1 was empty before this send, so a non-empty list shows that the
        // comment reached the backend.
        assertFalse(store.commentsOf("1").isEmpty());
    }

    /** Opens the comments of article 1 as UIHelper.startComment does. */
    private ActivityController<CommentActivity> openComments() {
        // A plain Activity hosts the start call, so the intent is the one UIHelper builds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.getInstance().startComment(host, "1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // setup() takes the activity through create, start and resume. The controller is returned
        // so that tests can pause, resume or recreate the screen.
        return Robolectric.buildActivity(CommentActivity.class, intent).setup();
    }

    /** Opens the replies of comment cid from the comment list, as a tap on its row does. */
    private CommentTwoActivity openReplies(String cid) {
        CommentActivity comments = openComments().get();
        RecyclerView list = comments.findViewById(R.id.comment_listview);
        // It taps row 0, the newest comment, so the caller's cid must be the newest top-level
        // comment on article 1.
        waitFor("the list", () -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        Intent intent = shadowOf(comments).getNextStartedActivity();
        CommentTwoActivity replies = Robolectric.buildActivity(CommentTwoActivity.class, intent).setup().get();
        // The reply screen loads its first page asynchronously, so this waits until the reply
        // request has reached the backend.
        waitFor("the reply screen's first load", () -> store.lastRequests.containsKey("zqCommentTwoAll"));
        assertEquals(cid, store.lastRequests.get("zqCommentTwoAll").getAsJsonObject("pars").get("topid").getAsString());
        return replies;
    }

    /**
     * Showing a DialogFragment is committed asynchronously, and the fragment can be found before
     * its Dialog is built, so both conditions are awaited before the Dialog is returned.
     */
    private Dialog commentDialog(AppCompatActivity screen) {
        waitFor("the comment box", () -> screen.getSupportFragmentManager().findFragmentByTag("commentDialog") != null
                && ((CommentDialog) screen.getSupportFragmentManager().findFragmentByTag("commentDialog")).getDialog() != null);
        return ((CommentDialog) screen.getSupportFragmentManager().findFragmentByTag("commentDialog")).getDialog();
    }

    /** The row at position, laid out as on screen. */
    private static View row(RecyclerView list, int position) {
        // The exact 480 by 20000 pixel size lays out rows far down the list, such as position 12.
        // A row outside the laid-out area has no view holder, and reading its itemView would throw
        // a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The id must name a TextView inside the row, or the cast fails.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * The Robolectric shadow reports the drawable resource the image was created from, which the
     * tests compare with R.drawable ids.
     */
    private static int likeIcon(RecyclerView list, int position, int id) {
        return shadowOf(((ImageView) row(list, position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A first-level comment on article 1 by user, sent as another client does; returns its cid. */
    private String addComment(String user, String content) {
        // The user and content go into the JSON text without escaping, so they must hold no quote
        // or backslash. topid is "-1" here, whereas addReply sends the parent cid. The cid is read
        // from datas.commentOne in the answer.
        return post("zqCommentOneAdd", "{\"articleid\":\"1\",\"content\":\"" + content + "\",\"openid\":\"" + user + "\",\"topid\":\"-1\"}")
                .getAsJsonObject("datas").getAsJsonObject("commentOne").get("cid").getAsString();
    }

    private void addReply(String user, String cid, String content) {
        // The answer is parsed by post but not used here.
        post("zqCommentTwoAdd", "{\"articleid\":\"1\",\"content\":\"" + content + "\",\"openid\":\"" + user + "\",\"topid\":\"" + cid + "\"}");
    }

    /**
     * Sends a form body with opttype and jdata, where jdata is the URL-encoded JSON {"pars":
     * pars}, and returns the answer parsed as a JSON object.
     */
    private JsonObject post(String opttype, String pars) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "/api").openConnection();
            // Turning output on makes HttpURLConnection send a POST instead of a GET.
            connection.setDoOutput(true);
            // Only jdata is encoded, because the opttype values used here are plain ASCII names.
            String body = "opttype=" + opttype + "&jdata=" + URLEncoder.encode("{\"pars\":" + pars + "}", "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Opening the input stream sends the request. On an error status it throws, which
            // fails the test through the catch below.
            try (Reader reply = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reply).getAsJsonObject();
            }
        } catch (Exception e) {
            // Wraps checked exceptions, so that callers need no throws clause and any network or
            // parse failure fails the test.
            throw new IllegalStateException(e);
        }
    }
}
