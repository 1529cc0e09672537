/*
 * Tests the overall plan-table editor, reached the way a user reaches it. setUp logs in, opens the
 * timetable segment, waits for its week table, taps its modify button and builds
 * CustomCourseActivity from the recorded intent. It then waits for the editor's own table and lays
 * it out so each cell has a position. The drag test moves Monday's cell onto Wednesday's with
 * synthetic touches and then checks both the timetable still open behind the editor and the plan
 * list the server returns. The other test saves without dragging.
 */
package com.melnelio.dwjx.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.CustomCourseTableBean;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.custom.adapter.TagContainerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The overall plan table (总课程编排表), opened from the timetable's edit button. */
@RunWith(RobolectricTestRunner.class)
public class CustomCourseActivityTest {

    private StandInServer server;
    private CustomCourseActivity editor;
    private TagContainerLayout table;
    /**
     * Kept from the timetable behind the editor so the drag test can watch it refresh after the
     * editor closes.
     */
    private TagContainerLayout timetableTable;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
        NavigationMainActivity[] home = new NavigationMainActivity[1];
        View timetable = Home.open(home, 3, 2);
        timetableTable = timetable.findViewById(R.id.layout_custom_table_week_content);
        StandIn.waitFor(() -> timetableTable.getChildCount() > 0);
        timetable.findViewById(R.id.iv_custom_table_modify).performClick();
        editor = Robolectric.buildActivity(CustomCourseActivity.class, shadowOf(home[0]).getNextStartedActivity())
                .setup().get();
        table = editor.findViewById(R.id.layout_custom_table_week_content);
        StandIn.waitFor(() -> table.getChildCount() > 0);
        Home.layout(editor.getWindow().getDecorView());
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /**
     * Looks cells up by the weekday in their CustomCourseTableBean tag rather than by child order;
     * returns null when no cell has that weekday.
     */
    private View cellOn(int weekday) {
        for (int i = 0; i < table.getChildCount(); i++) {
            if (((CustomCourseTableBean) table.getChildAt(i).getTag()).weekday == weekday) {
                return table.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Sends one touch event at coordinates relative to the view, with the same down and event
     * time, and recycles it after dispatch.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragCategoryToAnotherWeekAndSave() {
        View monday = cellOn(1);
        View wednesday = cellOn(3);
        // The offset between the two cells' top-left corners, valid only after Home.layout has
        // positioned them; moving by it drops Monday's cell onto Wednesday.
        float dx = wednesday.getLeft() - monday.getLeft();
        float dy = wednesday.getTop() - monday.getTop();
        // The long click puts the cell into drag mode; the DOWN, MOVE and UP that follow carry it
        // to the target.
        monday.performLongClick();
        touch(monday, MotionEvent.ACTION_DOWN, 0, 0);
        touch(monday, MotionEvent.ACTION_MOVE, dx, dy);
        touch(monday, MotionEvent.ACTION_UP, dx, dy);
        editor.findViewById(R.id.tv_custom_ok).performClick();
        StandIn.waitFor(editor::isFinishing);
        // The timetable behind refreshes its copy of the table.
        StandIn.waitFor(() -> CustomCourseFragmentTest.catidOn(timetableTable, 3) == 11);

        Object[] answer = new Object[1];
        ServerApi.getCatPlanList((RspCustomCourseTable r, ApiError e) -> answer[0] = r);
        StandIn.waitFor(() -> answer[0] != null);
        for (CustomCourseTableBean row : ((RspCustomCourseTable) answer[0]).list) {
            // Category 21, which the timetable then expects off Wednesday, must now sit on Monday,
            // so the drag swaps the two cells rather than only moving one.
            if (row.catid == 21) {
                assertEquals(1, row.weekday);
            }
        }
        // The list's first row, the category dragged from Monday, now carries weekday 3.
        assertEquals(3, ((RspCustomCourseTable) answer[0]).list.get(0).weekday);
    }

    @Test
    public void saveWithoutDragIsRefused() {
        editor.findViewById(R.id.tv_custom_ok).performClick();
        // With no drag the editor refuses to save and only shows this toast.
        assertEquals("请先拖拽排序", ShadowToast.getTextOfLatestToast());
    }
}
