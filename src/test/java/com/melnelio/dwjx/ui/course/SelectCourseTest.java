/*
 * Drives the course-picking flows end to end against a server seeded by StandIn.startWithMember,
 * logging a seed account in and tapping through the screens as a user would. The first and third
 * tests reach SelectCourseActivity through the timetable's add button via openFromTimetable, which
 * leaves the timetable view in page for later checks. The second test starts
 * AdjustCoursePlanActivity directly from a bare activity. openCard then waits for the category
 * cards and the chosen card's course grid. After each confirm the tests check the toast, and they
 * read the schedule back from server.state() so the result is checked where it is stored.
 */
package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.custom.Home;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** Picking courses from the category cards on the timetable's add, and the plan screen that inserts courses into a day. */
@RunWith(RobolectricTestRunner.class)
public class SelectCourseTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test begins from the same seed data.
     */
    private StandInServer server;
    /**
     * Set only by openFromTimetable; the first test reads the timetable's day list through it
     * after the picking screen has finished.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /** Opens the screen from the timetable's add on next Monday (home tab 3, third segment). */
    private SelectCourseActivity openFromTimetable() {
        // A one-element array lets Home.open hand back the activity it built while its return
        // value is the segment's view.
        NavigationMainActivity[] home = new NavigationMainActivity[1];
        page = Home.open(home, 3, 2);
        // The weekday labels are filled only once the week slots have loaded; tapping a slot
        // earlier would select an empty day.
        StandIn.waitFor(() -> ((TextView) page.findViewById(R.id.tv_custom_time_1)).getText().length() > 0);
        Home.layout(page);
        // Selecting next Monday's slot first makes the add button target that day, which the first
        // test later finds at next_week index 0.
        page.findViewById(R.id.layout_next_week_1).performClick();
        page.findViewById(R.id.iv_custom_course_add).performClick();
        // The add button starts the activity through the home activity, so the recorded intent,
        // with whatever extras it carries, is replayed to build the screen.
        return Robolectric.buildActivity(SelectCourseActivity.class, shadowOf(home[0]).getNextStartedActivity()).setup().get();
    }

    /** Opens the card of the given category and returns its course grid once the courses are in. */
    private static RecyclerView openCard(SelectCourseActivity select, String name) {
        CategoryFragment categories = (CategoryFragment) select.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        RecyclerView rv = categories.mRecyclerView;
        // The category list fills asynchronously; scanning before any data arrives would end at
        // once with the "no card" error.
        StandIn.waitFor(() -> categories.adapter.getData().size() > 0);
        for (int i = 0; i < categories.adapter.getItemCount(); i++) {
            // RecyclerView binds only rows near the visible area, so each position is scrolled to
            // and the main looper idled before its holder is looked up; a still-unbound row gives
            // null and is skipped.
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            TextView title = row == null ? null : row.itemView.findViewById(R.id.tv_name);
            if (title != null && name.equals(title.getText().toString())) {
                // Tapping the card body opens the card and starts loading its courses into the
                // nested grid.
                row.itemView.findViewById(R.id.ll_content).performClick();
                RecyclerView grid = row.itemView.findViewById(R.id.rv);
                StandIn.waitFor(() -> grid.getAdapter().getItemCount() > 0);
                // The nested grid is given a fixed 480x800 size so its first items are bound and
                // findViewHolderForAdapterPosition(0) returns a holder.
                grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 480, 800);
                return grid;
            }
        }
        // Reached only when no bound row carries the requested title.
        throw new AssertionError("no card " + name);
    }

    @Test
    public void aCoursePickedOnTheTimetablesAddGoesOnTheDay() {
        StandIn.login("13800000002", "654321");
        SelectCourseActivity select = openFromTimetable();
        RecyclerView grid = openCard(select, "古诗三首");
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The selection counter is built from the string resource with arguments 1 and 0, matching
        // exactly one course picked.
        assertEquals(select.getString(R.string.selected_course_count, 1, 0), select.mTvSelected.getText().toString());
        select.findViewById(R.id.tv_confirm).performClick();
        // Confirm submits the pick and the screen finishes itself once the request succeeds.
        StandIn.waitFor(select::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Back on the timetable, the selected day's list refreshes to one course.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("春晓", ((TextView) page.findViewById(R.id.tv_next_week_name_1)).getText().toString());
        // The schedule is read from the server's state with the current session id, bypassing the
        // app's cache; next_week[0] is next Monday.
        JsonObject monday = server.state().handle("courseset:index", LoginManager.getLoginResponse().sessid,
                new JsonObject(), new String[1]).getAsJsonArray("next_week").get(0).getAsJsonObject();
        // The course at grid position 0 in that card has aid 102, so the day's first entry must be
        // it.
        assertEquals(102, monday.get("aid").getAsLong());
        assertEquals(1, monday.get("coursecount").getAsInt());
    }

    /** The plan screen, as the course's plan dialog opens it for a member: the course goes on the chosen day. */
    @Test
    public void thePlanScreenInsertsTheCourseIntoTheChosenDay() {
        StandIn.login("13800000002", "654321");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The course id goes in as a one-item list, the form the plan dialog passes.
        AdjustCoursePlanActivity.start(from, new ArrayList<>(Collections.singletonList(301L)));
        AdjustCoursePlanActivity adjust = Robolectric.buildActivity(AdjustCoursePlanActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The next-week row holds more than one child once its day cells are in; child 1 is the
        // cell that ends up as next_week[0].
        StandIn.waitFor(() -> adjust.mTrNextWeek.getChildCount() > 1);
        adjust.mTrNextWeek.getChildAt(1).performClick();
        // Idling commits the confirm dialog fragment so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((TipsDialog) adjust.getSupportFragmentManager().findFragmentByTag("tips_dialog")).getView()
                .findViewById(R.id.tv_right).performClick();
        StandIn.waitFor(adjust::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JsonObject monday = server.state().handle("courseset:index", LoginManager.getLoginResponse().sessid,
                new JsonObject(), new String[1]).getAsJsonArray("next_week").get(0).getAsJsonObject();
        // The plan screen inserted course 301 into Monday, and only that one course.
        assertEquals(301, monday.get("aid").getAsLong());
        assertEquals(1, monday.get("coursecount").getAsInt());
    }

    @Test
    public void aNonVipUserCannotPickAPaidCourseAndConfirmNeedsAPick() {
        StandIn.login("13800000001", "123456");
        SelectCourseActivity select = openFromTimetable();
        RecyclerView grid = openCard(select, "古诗三首");
        CategoryFragment categories = (CategoryFragment) select.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        int paid = 0;
        // Walks the grid's data to the first course with getIsPay() == 1; a card with no paid
        // course would run past the end of the list.
        while (((com.melnelio.dwjx.server.bean.course.CourseBean) ((com.chad.library.adapter.base.BaseQuickAdapter) grid.getAdapter())
                .getData().get(paid)).getIsPay() != 1) {
            paid++;
        }
        grid.findViewHolderForAdapterPosition(paid).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For this account the tap on a paid course shows a tips dialog in the category fragment's
        // child manager, not the activity's.
        assertTrue(categories.getChildFragmentManager().findFragmentByTag("tips_dialog") != null);
        // The refused tap leaves no course selected.
        assertNull(select.getSelectedCourse());
        select.findViewById(R.id.tv_confirm).performClick();
        // Confirm with nothing picked only toasts; no request is sent and the screen stays open.
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
    }
}
