/*
 * Tests the timetable segment against a member-seeded server. The schedule is prepared through the
 * app's own requests (planNextMonday, setCatPlanList) before openTimetable builds the home screen,
 * so the page loads that state on first display. Results are then checked both on screen and by
 * reading the table back with serverTable. The shared answer slot carries each asynchronous
 * callback's result and is cleared before each call. catidOn is also used by
 * CustomCourseActivityTest.
 */
package com.melnelio.dwjx.ui.custom;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.CustomCourseTableBean;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;
import com.melnelio.dwjx.server.bean.mine.req.ReqCustomCourse;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.custom.adapter.TagContainerLayout;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The timetable ("专属定制", third segment of home tab 3): week slots, a day's courses, delete, reset (its add: SelectCourseTest). */
@RunWith(RobolectricTestRunner.class)
public class CustomCourseFragmentTest {

    private StandInServer server;
    /**
     * One slot shared by every async call here; each helper clears it first so waitFor sees the
     * new answer and not a leftover one.
     */
    private final Object[] answer = new Object[1];
    /**
     * Set by openTimetable; the delete test finds its confirm dialog in this activity's fragment
     * manager.
     */
    private NavigationMainActivity home;
    private View page;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
        StandIn.login("13800000002", "654321");
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /** Puts the course on next Monday through the app's own request. */
    private void planNextMonday(long aid) {
        ReqCustomCourse req = new ReqCustomCourse();
        // With week 2 and weekday 1 below, these are the values the helper uses for next Monday.
        req.setType = 4;
        req.weekId = 2;
        req.weekdayId = 1;
        req.aidList = Collections.singletonList(aid);
        answer[0] = null;
        // Success maps to "ok" and failure to the error message, so a failed plan shows the
        // server's message in the assertion.
        ServerApi.submitCustomCourse(req, (r, e) -> answer[0] = e == null ? "ok" : e.getMessage());
        StandIn.waitFor(() -> answer[0] != null);
        assertEquals("ok", answer[0]);
    }

    private RspCustomCourseTable serverTable() {
        answer[0] = null;
        ServerApi.getCourseSetIndex((RspCustomCourseTable r, ApiError e) -> answer[0] = r);
        StandIn.waitFor(() -> answer[0] != null);
        return (RspCustomCourseTable) answer[0];
    }

    private void openTimetable() {
        NavigationMainActivity[] started = new NavigationMainActivity[1];
        page = Home.open(started, 3, 2);
        home = started[0];
        // Waiting for the weekday labels ensures the week slots have loaded before anything is
        // read or tapped.
        StandIn.waitFor(() -> ((TextView) page.findViewById(R.id.tv_custom_time_1)).getText().length() > 0);
        layout();
    }

    private void layout() {
        Home.layout(page);
    }

    @Test
    public void weekSlotsLoadAndDayShowsCourses() {
        planNextMonday(301);
        openTimetable();
        assertEquals("周一", ((TextView) page.findViewById(R.id.tv_custom_time_1)).getText().toString());
        // The course planned in setUp shows as the Monday slot's name.
        assertEquals("小动物拼图", ((TextView) page.findViewById(R.id.tv_next_week_name_1)).getText().toString());
        page.findViewById(R.id.layout_next_week_1).performClick();
        layout();
        RecyclerView list = page.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the slot fills the day list below with its one course and sets the hint for that
        // day.
        assertEquals("下周一发布", ((TextView) page.findViewById(R.id.tv_list_week_hint)).getText().toString());
    }

    @Test
    public void deleteCourseAfterConfirm() {
        planNextMonday(301);
        openTimetable();
        page.findViewById(R.id.layout_next_week_1).performClick();
        layout();
        RecyclerView list = page.findViewById(R.id.rv_list);
        list.getChildAt(0).findViewById(R.id.iv_course_action).performClick();
        // Settling commits the confirm dialog that the delete action opens.
        StandIn.settle();
        // This dialog is added to the home activity's manager under the tag "main_login_dialog".
        TipsDialog confirm = (TipsDialog) home.getSupportFragmentManager().findFragmentByTag("main_login_dialog");
        confirm.getDialog().findViewById(R.id.tv_right).performClick();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Deleting also removes it on the server: next Monday's course count is 0.
        assertEquals(0, serverTable().next_week.get(0).coursecount);
    }

    @Test
    public void resetToDefaultTable() {
        answer[0] = null;
        ServerApi.getCatPlanList((RspCustomCourseTable r, ApiError e) -> answer[0] = r);
        StandIn.waitFor(() -> answer[0] != null);
        // The first category is moved to Wednesday through the API before the page opens, so the
        // timetable starts from a non-default table.
        ArrayList<CustomCourseTableBean> moved = ((RspCustomCourseTable) answer[0]).list;
        moved.get(0).weekday = 3;
        answer[0] = null;
        ServerApi.setCatPlanList(moved, (r, e) -> answer[0] = e == null);
        StandIn.waitFor(() -> answer[0] != null);
        openTimetable();
        TagContainerLayout table = page.findViewById(R.id.layout_custom_table_week_content);
        // With that category moved away, the Monday column shows none.
        assertEquals(0, catidOn(table, 1));

        page.findViewById(R.id.iv_custom_table_default).performClick();
        StandIn.settle();
        Fragment timetable = Home.segment(home, 3, 2);
        // Unlike the delete test, the reset dialog is found in the segment fragment's child
        // manager.
        TipsDialog confirm = (TipsDialog) timetable.getChildFragmentManager().findFragmentByTag("main_login_dialog");
        confirm.getDialog().findViewById(R.id.tv_right).performClick();
        // Reset puts category 11 back on Monday, and the server's first row returns to weekday 1.
        StandIn.waitFor(() -> catidOn(table, 1) == 11);
        assertEquals(1, serverTable().list.get(0).weekday);
    }

    /** The category the table shows in the weekday's column (0 for none). */
    static long catidOn(TagContainerLayout table, int weekday) {
        // Every child must carry a CustomCourseTableBean tag; returns the first match in child
        // order, or 0 when the weekday has no cell.
        for (int i = 0; i < table.getChildCount(); i++) {
            CustomCourseTableBean bean = (CustomCourseTableBean) table.getChildAt(i).getTag();
            if (bean.weekday == weekday) {
                return bean.catid;
            }
        }
        return 0;
    }
}
