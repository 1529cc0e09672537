/*
 * Tests the learning-results segment. setUp reports two courses as finished through the app's own
 * API before opening the page, so the cards have study counts, and waits for all six cards.
 * openCard taps a card, builds the LearnListActivity it starts from the recorded intent, and waits
 * until loading has ended with the expected number of rows.
 */
package com.melnelio.dwjx.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.req.ReqPostAchievement;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Learning results (学习成就, first segment of home tab 4): the cards and the lists they open. */
@RunWith(RobolectricTestRunner.class)
public class LearnResultFragmentTest {

    private StandInServer server;
    private NavigationMainActivity home;
    private RecyclerView cards;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
        // Both courses are reported before the page opens, so the first load already includes
        // them.
        study(101);
        study(103);
        NavigationMainActivity[] started = new NavigationMainActivity[1];
        View page = Home.open(started, 4, 0);
        home = started[0];
        cards = page.findViewById(R.id.rv_list);
        // Categories 古诗三首 and 安全常识, tests, tools, my works, my mood.
        StandIn.waitFor(() -> cards.getAdapter().getItemCount() == 6);
        Home.layout(page);
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /** Reports the course as finished, as the course screen does. */
    private static void study(long aid) {
        ReqPostAchievement req = new ReqPostAchievement();
        req.aid = aid;
        boolean[] done = new boolean[1];
        // Posts the finish report the way the course screen does; done turns true only when the
        // call ends without an error.
        CourseApi.postAchievement(req, (r, e) -> done[0] = e == null);
        StandIn.waitFor(() -> done[0]);
    }

    /** Taps the card and answers the list the opened screen shows once it has loaded count rows. */
    private RecyclerView openCard(int position, int count) {
        // Each tap starts a new activity through home, and getNextStartedActivity consumes that
        // intent, so cards can be opened one after another.
        cards.getChildAt(position).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(LearnListActivity.class, intent).setup().get();
        StandIn.settle();
        View container = list.findViewById(R.id.fl_container);
        RecyclerView rows = container.findViewById(R.id.rv_list);
        View loading = container.findViewById(R.id.pb_loading);
        // the answer has come when the loading view is gone
        StandIn.waitFor(() -> loading.getVisibility() != View.VISIBLE && rows.getAdapter().getItemCount() == count);
        return rows;
    }

    @Test
    public void cardsOpenTheirLists() {
        assertEquals("古诗三首", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已学1课", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_studied)).getText().toString());
        // Arguments are the card position and the expected row count; the card at position 3 is
        // expected to open an empty list.
        openCard(0, 1);
        openCard(2, 1);
        openCard(3, 0);
        openCard(4, 1);
    }
}
