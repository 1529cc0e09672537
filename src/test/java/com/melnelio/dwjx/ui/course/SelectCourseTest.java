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
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Picking courses from the category cards and inserting them into a day of the timetable. */
@RunWith(RobolectricTestRunner.class)
public class SelectCourseTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private SelectCourseActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCourseActivity.start(from, 1, 0);
        return Robolectric.buildActivity(SelectCourseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Opens the card of the given category and returns its course grid once the courses are in. */
    private static RecyclerView openCard(SelectCourseActivity select, String name) {
        CategoryFragment categories = (CategoryFragment) select.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        RecyclerView rv = categories.mRecyclerView;
        StandIn.waitFor(() -> categories.adapter.getData().size() > 0);
        for (int i = 0; i < categories.adapter.getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            TextView title = row == null ? null : row.itemView.findViewById(R.id.tv_name);
            if (title != null && name.equals(title.getText().toString())) {
                row.itemView.findViewById(R.id.ll_content).performClick();
                RecyclerView grid = row.itemView.findViewById(R.id.rv);
                StandIn.waitFor(() -> grid.getAdapter().getItemCount() > 0);
                grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 480, 800);
                return grid;
            }
        }
        throw new AssertionError("no card " + name);
    }

    @Test
    public void pickedCoursesAreInsertedIntoTheTimetable() {
        PlanCategoryTest.login("13800000002", "654321");
        SelectCourseActivity select = open();
        RecyclerView grid = openCard(select, "拼图乐园");
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(select.getString(R.string.selected_course_count, 1, 0), select.mTvSelected.getText().toString());
        select.findViewById(R.id.tv_confirm).performClick();

        AdjustCoursePlanActivity adjust = Robolectric.buildActivity(AdjustCoursePlanActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        StandIn.waitFor(() -> adjust.mTrNextWeek.getChildCount() > 1);
        adjust.mTrNextWeek.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TipsDialog) adjust.getSupportFragmentManager().findFragmentByTag("tips_dialog")).getView()
                .findViewById(R.id.tv_right).performClick();
        StandIn.waitFor(adjust::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JsonObject monday = server.state().handle("courseset:index", LoginManager.getLoginResponse().sessid,
                new JsonObject(), new String[1]).getAsJsonArray("next_week").get(0).getAsJsonObject();
        assertEquals(301, monday.get("aid").getAsLong());
        assertEquals(1, monday.get("coursecount").getAsInt());
    }

    @Test
    public void aNonVipUserCannotPickAPaidCourseAndConfirmNeedsAPick() {
        PlanCategoryTest.login("13800000001", "123456");
        SelectCourseActivity select = open();
        RecyclerView grid = openCard(select, "古诗三首");
        CategoryFragment categories = (CategoryFragment) select.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        int paid = 0;
        while (((com.melnelio.dwjx.server.bean.course.CourseBean) ((com.chad.library.adapter.base.BaseQuickAdapter) grid.getAdapter())
                .getData().get(paid)).getIsPay() != 1) {
            paid++;
        }
        grid.findViewHolderForAdapterPosition(paid).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(categories.getChildFragmentManager().findFragmentByTag("tips_dialog") != null);
        assertNull(select.getSelectedCourse());
        select.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
    }
}
