/*
 * Adds category 11 to the study plan from the add-to-plan screen, choosing a start date by
 * touching the calendar. setUp opens the category through a plain launcher activity, waits for the
 * category, starts the plan screen, and keeps its month grid. tapDay switches month with a button
 * and touches the grid. The tests then compare the picked date with the first course's pubdate
 * held by the server, and check that a past date or a missing date sends nothing.
 */
package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.widget.YJMonthView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a category to the study plan from a start date picked in the calendar. */
@RunWith(RobolectricTestRunner.class)
public class PlanAddWithDateTest {

    private StandInServer server;
    /**
     * The add-to-plan screen under test, rebuilt for every test.
     */
    private AddToStudyPlanActivity screen;
    /**
     * The calendar's month grid, taken from the date picker once setUp has finished.
     */
    private YJMonthView month;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
        StandIn.login("13800000002", "654321");
        // A bare activity only serves as the caller for the static start helpers, so the started
        // intent can be read from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryDetailActivity.start(from, 11);
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        StandIn.waitFor(() -> detail.category != null);
        AddToStudyPlanActivity.start(detail, detail.category);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        screen = Robolectric.buildActivity(AddToStudyPlanActivity.class, intent).setup().get();
        // The whole-category option's text is filled in once the screen's data loads, so an empty
        // text means it is not ready.
        StandIn.waitFor(() -> screen.mRbAll.getText().length() > 0);
        // Child 1 of the date picker is the month grid; child 0 holds the month buttons used by
        // tapDay.
        month = (YJMonthView) screen.mDatePick.getChildAt(1);
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /** Taps the middle of the calendar's day grid, after the month buttons given. */
    private void tapDay(int monthButton) {
        ((ViewGroup) screen.mDatePick.getChildAt(0)).getChildAt(monthButton).performClick();
        // The touch is centred horizontally, and 60% of the height lands inside the day grid
        // rather than the header above it.
        float x = month.getWidth() / 2f;
        float y = month.getHeight() * 0.6f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aDateNextMonthStartsThePlanThere() {
        assertEquals("加入整个主题课程(共3节)", screen.mRbAll.getText().toString());
        tapDay(1);
        YJMonthView.DayCell day = month.getSelectedList().get(0);
        screen.findViewById(R.id.btn_confirm).performClick();
        StandIn.waitFor(screen::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Status 2 means the category is now in the plan.
        assertEquals(2, PlanCategoryTest.planStatus(server, 11));
        JsonArray plans = server.state().handle("courseset:getstudyplan", LoginManager.getLoginResponse().sessid,
                new JsonObject(), new String[1]).getAsJsonArray("list");
        String first = plans.get(0).getAsJsonObject().getAsJsonArray("course_list").get(0).getAsJsonObject()
                .get("pubdate").getAsString();
        // The picked day is formatted as a fixed-width yyyyMMdd string, so month 3 day 7 becomes
        // the year followed by 0307, which matches the server's pubdate format.
        String picked = String.format("%04d%02d%02d", day.getYear(), day.getMonth(), day.getDay());
        assertEquals(3, plans.get(0).getAsJsonObject().getAsJsonArray("course_list").size());
        // Because both strings have the same width and are all digits, string order equals date
        // order, so the first course starts on the picked day or later.
        assertTrue(first + " before " + picked, first.compareTo(picked) >= 0);
    }

    @Test
    public void aPastDateIsRefusedAndNothingIsSentWithoutADate() {
        // Button 0 moves to the earlier month, whose middle day is in the past.
        tapDay(0);
        assertEquals("请选择当前或之后的日期", ShadowToast.getTextOfLatestToast());
        assertTrue(month.getSelectedList().isEmpty());
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择开始学习日期", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        assertFalse(screen.isFinishing());
        // Status 1 shows that nothing was sent to the server.
        assertEquals(1, PlanCategoryTest.planStatus(server, 11));
    }
}
