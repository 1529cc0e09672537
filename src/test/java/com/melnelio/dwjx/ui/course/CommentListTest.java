/*
 * Checks CommentListActivity opened by course id (startWithAid) or by course type
 * (startWithCourseType). Each test logs in as the member user and reads the CommentListFragment in
 * fl_content, then watches its adapter data. Comments are posted through et_comment and tv_submit.
 * The paging test fills the server first by calling its "classroom:addcomment" handler directly,
 * then scrolls the list.
 */
package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A course's comment list: it pages at its end; posting adds the comment on top and shows the points dialog; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
        // The member's login supplies the session that both the screen and the direct server calls
        // use.
        StandIn.login("13800000002", "654321");
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    @Test
    public void postingACommentAddsItOnTopAndShowsThePointsDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommentListActivity.startWithAid(host, 101);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        CommentListFragment list = (CommentListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        StandIn.settle();
        activity.findViewById(R.id.tv_submit).performClick();
        // An empty comment is refused with a toast and nothing is posted; settle lets that click
        // finish before the text is entered.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        ((EditText) activity.findViewById(R.id.et_comment)).setText("真好听");
        activity.findViewById(R.id.tv_submit).performClick();
        // Course 101 starts with no comments, so size 1 means exactly the new comment was added,
        // and it is at index 0.
        StandIn.waitFor(() -> list.adapter.getData().size() == 1);
        assertEquals("真好听", ((com.melnelio.dwjx.server.bean.course.CourseCommentBean) list.adapter.getData().get(0)).getMessage());
        // The points dialog tagged "comment_dialog" appears only after the post returns, so it is
        // awaited rather than asserted.
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("comment_dialog") != null);
    }

    @Test
    public void aCategoryListShowsTheCommentsPostedOnIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommentListActivity.startWithCourseType(host, 11);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        CommentListFragment list = (CommentListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        ((EditText) activity.findViewById(R.id.et_comment)).setText("古诗很好");
        activity.findViewById(R.id.tv_submit).performClick();
        StandIn.waitFor(() -> list.adapter.getData().size() == 1);
        // A second activity built from the same intent loads the list from the server again. One
        // item there shows the comment was stored under course type 11, not only in the first
        // adapter.
        CommentListActivity again = Robolectric.buildActivity(CommentListActivity.class,
                activity.getIntent()).setup().get();
        CommentListFragment reloaded = (CommentListFragment) again.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        StandIn.waitFor(() -> reloaded.adapter.getData().size() == 1);
    }

    @Test
    public void aCourseListLoadsTheNextPageAtItsEnd() {
        // Posts 23 comments through the server handler, without going through the UI, with
        // messages numbered 1 to 23.
        for (int i = 1; i <= 23; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("aid", 101);
            q.addProperty("message", "评论" + i);
            server.state().handle("classroom:addcomment",
                    LoginManager.getLoginResponse().sessid, q, new String[1]);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommentListActivity.startWithAid(host, 101);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        CommentListFragment list = (CommentListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The first page holds 20 items; scrolling to the last one loads the remaining 3.
        StandIn.waitFor(() -> list.adapter.getData().size() == 20);
        list.mRecyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        StandIn.waitFor(() -> list.adapter.getData().size() == 23);
        // The list is newest first, so comment 1, posted first, ends at index 22: page one holds
        // 23 down to 4, and page two holds 3, 2 and 1.
        assertEquals("评论1", ((com.melnelio.dwjx.server.bean.course.CourseCommentBean) list.adapter.getData().get(22)).getMessage());
    }
}
