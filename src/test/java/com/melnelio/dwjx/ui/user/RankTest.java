/*
 * Checks the rank screens and the points detail in Robolectric against a StandInServer, with two
 * users: the logged-in member and a second user registered by SMS code in setUp. Each test first
 * records actions for these users through call(), which goes straight to server.state().handle and
 * bypasses the app. It then opens a screen and waits for its adapter to fill before asserting
 * names, ranks and points. Three of the four tests start their screen with its own start(host) and
 * build it from the intent that host recorded, so open() must follow such a call.
 */
package com.melnelio.dwjx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.server.bean.user.IntegralDetailBean;
import com.melnelio.dwjx.server.bean.user.RankBean;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.user.adapter.RankWithIconAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** Ranks (today / overall tabs, a list by type, the comment rank) and the points detail, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    private StandInServer server;
    private String me;
    private String other;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
        // The member's session id is kept so later calls can act as this user.
        me = LoginManager.getLoginResponse().sessid;
        // a second user who registered with a phone
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", "13900000001");
        // Asks the server for a code for the second number; the code is then read back from the
        // server itself.
        server.state().handle("user:smsyzcode", null, sms, new String[1]);
        JsonObject register = new JsonObject();
        register.addProperty("username", "13900000001");
        register.addProperty("yzcode", server.getSmsCode("13900000001"));
        String[] session = new String[1];
        // The one-element array receives the new session, which becomes the second user's
        // identity.
        server.state().handle("user:touristsregister", null, register, session);
        other = session[0];
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks (a static flag) from a main-thread post: let it run
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.stop(server);
    }

    /**
     * Builds a one-field JSON body typed by value's runtime class: Number, String, or otherwise a
     * cast to JsonArray, which throws ClassCastException for any other type.
     */
    private void call(String session, String route, String key, Object value) {
        JsonObject q = new JsonObject();
        if (value instanceof Number) {
            q.addProperty(key, (Number) value);
        } else if (value instanceof String) {
            q.addProperty(key, (String) value);
        } else {
            q.add(key, (JsonArray) value);
        }
        // A body with neither aid nor actiontype gets aid 101, as the addcomment calls do; a body
        // whose own key is aid or actiontype keeps its value.
        if (!q.has("aid") && !q.has("actiontype")) {
            q.addProperty("aid", 101);
        }
        server.state().handle(route, session, q, new String[1]);
    }

    /**
     * Compares only the first names.length rows; a longer list passes, and a shorter one fails
     * with IndexOutOfBoundsException.
     */
    private static void assertRanked(List<RankBean> list, String... names) {
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], list.get(i).realname);
        }
    }

    /** Nothing in the app opens these screens yet: they are started with their own start() from a plain screen. */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private <T extends Activity> T open(Class<T> cls) {
        // Takes the intent that the last start(host) call recorded; with no such call there is no
        // intent to build from.
        return Robolectric.buildActivity(cls, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void todayAndOverallTabsListUsersByPoints() {
        // The member reports two items and the second user one, so today's points are expected to
        // be 20 against 10.
        call(me, "my:report_actiontype30", "aid", 101);
        call(me, "my:report_actiontype30", "aid", 103);
        call(other, "my:report_actiontype30", "aid", 101);
        // the reviewer entries are open (six quick taps on the mine tab, see MineTabTest)
        Preference.getInstance().saveOpenApprovalCourse(true);
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(5);
        main.getSupportFragmentManager().findFragmentByTag("nav_tab_5").getView()
                .findViewById(R.id.tv_approval_rank).performClick();
        RankActivity ranks = Robolectric.buildActivity(RankActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        TodayRankFragment today = (TodayRankFragment) ranks.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_today_rank);
        AllRankFragment all = (AllRankFragment) ranks.getSupportFragmentManager().findFragmentById(R.id.fragment_all_rank);
        // The overall tab starts hidden, so the today tab shows first.
        assertTrue(all.isHidden());
        // Both fragments load at once, so the wait covers both adapters before any row is read.
        StandIn.waitFor(() -> today.adapter.getData().size() >= 3 && all.adapter.getData().size() >= 3);
        assertRanked(today.adapter.getData(), "小明", "13900000001");
        assertEquals(20, today.adapter.getData().get(0).integral, 0);
        assertEquals(10, today.adapter.getData().get(1).integral, 0);

        ranks.findViewById(R.id.all_rank).performClick();
        // Idling runs the work that the tab click posted before the hidden states are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(today.isHidden());
        assertFalse(all.isHidden());
        assertRanked(all.adapter.getData(), "小明", "13900000001");
        // The rank comes from the server's data; the member with 20 points is expected first.
        assertEquals(1, all.adapter.getData().get(0).rank);
    }

    @Test
    public void rankListByTypeShowsTheUsersPlace() {
        // Type 90 is sent as a JSON array under actiontype: the second user reports it twice and
        // the member once, so the second user leads 2 to 1, and the member's place reads 2 with a
        // count of 1.
        JsonArray share = new JsonArray();
        share.add(90);
        call(other, "my:report_actiontype30", "actiontype", share);
        call(other, "my:report_actiontype30", "actiontype", share);
        call(me, "my:report_actiontype30", "actiontype", share);
        RankListActivity.start(host, 5);
        ActivityController<RankListActivity> screen = Robolectric.buildActivity(RankListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        RankListActivity list = screen.get();
        assertEquals("分享排行榜", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RankFragment fragment = (RankFragment) list.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        StandIn.waitFor(() -> fragment.adapter.getData().size() >= 2);
        assertRanked(fragment.adapter.getData(), "13900000001", "小明");
        assertEquals("2", ((TextView) list.findViewById(R.id.tv_user_rank_num)).getText().toString());
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_user_rank_count)).getText().toString());
        assertEquals("次", ((TextView) list.findViewById(R.id.tv_rank_count_unit)).getText().toString());

        // a top-five user leaves before the seal shows, half a second after the data
        screen.pause().stop().destroy();
        // Advancing the clock one second runs any post timed for half a second against the
        // destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void commentRankPutsTheUsersOwnRowFirst() {
        // The second user comments twice and the member once; the member's own row heads the list
        // and the member appears again in ranked order.
        call(other, "classroom:addcomment", "message", "好听");
        call(other, "classroom:addcomment", "message", "好看");
        call(me, "classroom:addcomment", "message", "喜欢");
        CommentRankActivity.start(host);
        CommentRankActivity comments = open(CommentRankActivity.class);
        RankWithIconAdapter adapter = comments.adapter;
        StandIn.waitFor(() -> adapter.getData().size() > 0);
        assertRanked(adapter.getData(), "小明", "13900000001", "小明");
        // The member's own row carries place 2, and the second user's row carries a count of 2.
        assertEquals(2, adapter.getData().get(0).rank);
        assertEquals(2, adapter.getData().get(1).integral, 0);
    }

    @Test
    public void pointsDetailListsTheUsersHistory() {
        // One course report worth 10 points and one comment give two history rows, and the
        // comment, made last, is listed first.
        call(me, "my:report_actiontype30", "aid", 101);
        call(me, "classroom:addcomment", "message", "喜欢");
        IntegralDetailActivity.start(host);
        IntegralDetailActivity detail = open(IntegralDetailActivity.class);
        StandIn.waitFor(() -> detail.adapter.getData().size() == 2);
        List<IntegralDetailBean> rows = detail.adapter.getData();
        assertEquals("评论", rows.get(0).actionname);
        assertEquals("学习课程", rows.get(1).actionname);
        assertEquals("学习《静夜思》", rows.get(1).desc);
        assertEquals(10, rows.get(1).point_num, 0);
    }
}
