/*
 * Checks CourseListActivity opened the way the home screen's category entry opens it, with
 * myCourse 1 and type 1. start() adds 20 paid type-1 courses to the seed, starts the server with
 * the member's membership ending at vipEnd, then logs in and puts category 12 on the member's
 * plan. openList waits for the first page. The first test covers totals, paging, the studied and
 * all tabs and sorting; the second lets the membership lapse and checks a paid course is refused.
 */
package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A category type's course list (the timetable's paid courses): header totals, study-state tabs, sort popup, paging; the VIP gate on a tap. */
@RunWith(RobolectricTestRunner.class)
public class CourseListScreenTest {

    private StandInServer server;

    /**
     * The seed plus 20 more paid courses of type 1, so the list has a second page; user 1002's
     * membership ends at vipEnd.
     */
    private void start(long vipEnd) throws Exception {
        JsonObject seed = StandIn.seed();
        for (int i = 0; i < 20; i++) {
            // Every extra course is in category 12, type 1, paid and without pages. Its aid runs
            // from 400 to 419, and its dateline and play count grow with i, so aid 419 has the
            // highest count, 119.
            JsonObject c = JsonParser.parseString("{\"catid\":12,\"cattype\":1,\"ispay\":1,\"pages\":[]}").getAsJsonObject();
            c.addProperty("aid", 400 + i);
            c.addProperty("title", "课" + i);
            c.addProperty("coursename", "课" + i);
            c.addProperty("dateline", 1600000000 + i);
            c.addProperty("playcount", 100 + i);
            seed.getAsJsonArray("courses").add(c);
        }
        server = StandIn.startWithMember(seed, vipEnd);
        // the member puts the category on the timetable, which the list (mycourse 1) shows
        StandIn.login("13800000002", "654321");
        JsonObject plan = new JsonObject();
        plan.addProperty("catid", 12);
        plan.addProperty("isall", 1);
        // isall 1 adds the whole category to the plan, and the list with myCourse 1 shows planned
        // courses.
        server.state().handle("courseset:addcattoplan", LoginManager.getLoginResponse().sessid, plan, new String[1]);
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /** Opens the list the way the home screen's category entry builds it (MainAdapter). */
    private CourseListFragment openList() {
        ReqCourseList req = new ReqCourseList();
        // Null leaves the VIP filter unset, so paid and free courses both appear.
        req.isVipCourse = null;
        req.myCourse = 1;
        req.type = 1;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CourseListActivity.start(from, "注意力", req);
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        CourseListFragment fragment = (CourseListFragment) list.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitFor(() -> fragment.courseAdapter != null && fragment.courseAdapter.getData().size() > 0);
        return fragment;
    }

    private static void waitForFirst(CourseListFragment f, long aid) {
        StandIn.waitFor(() -> !f.courseAdapter.getData().isEmpty() && f.courseAdapter.getData().get(0).getAid() == aid);
    }

    @Test
    public void listFiltersSortsAndPagesOnScroll() throws Exception {
        start(4102444800L);
        JsonObject q = new JsonObject();
        q.addProperty("aid", 202);
        // Reports course 202 as studied, so the studied tab later holds exactly that course; the
        // test also expects 202 first in the default order.
        server.state().handle("my:report_actiontype30", LoginManager.getLoginResponse().sessid, q, new String[1]);
        CourseListFragment f = openList();
        CourseListActivity screen = (CourseListActivity) f.getActivity();
        // "21/21" counts the 20 added courses plus one from the seed; the first page shows 20 of
        // them.
        StandIn.waitFor(() -> screen.tvPublishAndTotal.getText().toString().equals("21/21"));
        assertEquals(202, f.courseAdapter.getData().get(0).getAid());
        assertEquals(20, f.courseAdapter.getData().size());

        RecyclerView rv = f.mRecyclerView;
        rv.scrollToPosition(f.courseAdapter.getItemCount() - 1);
        StandIn.waitFor(() -> f.courseAdapter.getData().size() == 21);
        // Counting distinct ids after the second page proves no course was loaded twice across
        // pages.
        assertEquals(21, f.courseAdapter.getData().stream().map(CourseBean::getAid).distinct().count());

        screen.rlStudied.performClick();
        StandIn.waitFor(() -> f.courseAdapter.getData().size() == 1);
        assertEquals(202, f.courseAdapter.getData().get(0).getAid());
        screen.rlAll.performClick();
        // Going back to all reloads from the first page, hence 20 rather than 21.
        StandIn.waitFor(() -> f.courseAdapter.getData().size() == 20);

        screen.rlPublishTime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = screen.filterPopup.getContentView().findViewById(com.melnelio.dwjx.R.id.rv);
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 800);
        // Option 2 sorts by play count, highest first, so aid 419 with a count of 119 must come
        // first.
        CourseTaps.tap(options, options.getChildAt(2));
        assertEquals("播放数量由多到少", screen.tvFilterTitle.getText().toString());
        waitForFirst(f, 419);
    }

    @Test
    public void aPaidCourseTappedAfterTheMembershipEndedIsRefused() throws Exception {
        // vipEnd is in epoch seconds, two seconds ahead; the loop sleeps until the clock has
        // passed it, so the membership has ended before the list opens.
        long end = System.currentTimeMillis() / 1000 + 2;
        start(end);
        while (System.currentTimeMillis() / 1000 <= end) {
            Thread.sleep(200);
        }
        StandIn.login("13800000002", "654321");
        CourseListFragment f = openList();
        List<CourseBean> data = f.courseAdapter.getData();
        int paid = 0;
        // Finds the first paid course on the page; all 20 added courses are paid, so the scan
        // stops inside the list.
        while (data.get(paid).getIsPay() != 1) {
            paid++;
        }
        f.mRecyclerView.scrollToPosition(paid);
        // Scrolling and idling make the item's view holder exist; findViewHolderForAdapterPosition
        // returns null for items not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        CourseTaps.tap(f.mRecyclerView, f.mRecyclerView.findViewHolderForAdapterPosition(paid).itemView);
        assertEquals("此课程为VIP课程,请先开通VIP", ShadowToast.getTextOfLatestToast());
        // The refusal shows only a toast; no course screen is started.
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
    }
}
