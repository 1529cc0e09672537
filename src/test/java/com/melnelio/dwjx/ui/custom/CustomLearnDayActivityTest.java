/*
 * Tests the push-day screen, opened by tapping the first weekday label on the timetable. setUp
 * waits for the screen's seven rows, Monday first, and lays the window out so every row exists as
 * a child. Taps toggle rows, and saving is allowed only with exactly five days. The successful
 * case is checked against the list getStudyDay returns.
 */
package com.melnelio.dwjx.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomLearnDay;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Push days (定制推送时间), opened from a weekday label of the timetable. */
@RunWith(RobolectricTestRunner.class)
public class CustomLearnDayActivityTest {

    private StandInServer server;
    private CustomLearnDayActivity days;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
        NavigationMainActivity[] home = new NavigationMainActivity[1];
        View timetable = Home.open(home, 3, 2);
        StandIn.waitFor(() -> ((TextView) timetable.findViewById(R.id.tv_custom_time_1)).length() > 0);
        timetable.findViewById(R.id.tv_custom_time_1).performClick();
        days = Robolectric.buildActivity(CustomLearnDayActivity.class, shadowOf(home[0]).getNextStartedActivity())
                .setup().get();
        list = days.findViewById(R.id.rv_list);
        // Seven rows, one per weekday from Monday; tap relies on this order.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 7);
        Home.layout(days.getWindow().getDecorView());
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /** Taps the row of the weekday (1 = Monday). */
    private void tap(int weekday) {
        // Child index weekday - 1 is valid only because layout bound all seven rows.
        list.getChildAt(weekday - 1).performClick();
    }

    @Test
    public void pickFiveDaysAndSave() {
        // Rows toggle: Friday turns off and Saturday on, which keeps the count at five.
        tap(5);
        tap(6);
        days.findViewById(R.id.tv_custom_ok).performClick();
        StandIn.waitFor(days::isFinishing);
        assertEquals("保存成功，您设置的发布规则将在下周生效", ShadowToast.getTextOfLatestToast());
        Object[] answer = new Object[1];
        ServerApi.getStudyDay((RspCustomLearnDay r, ApiError e) -> answer[0] = r);
        StandIn.waitFor(() -> answer[0] != null);
        // One flag per weekday from Monday, with 1 for a push day.
        assertEquals(Arrays.asList(1, 1, 1, 1, 0, 1, 0), ((RspCustomLearnDay) answer[0]).list);
    }

    @Test
    public void fourOrSixDaysAreRefused() {
        // Friday off leaves four days; tapping it back and adding Sunday then gives six, and both
        // counts are refused.
        tap(5);
        days.findViewById(R.id.tv_custom_ok).performClick();
        assertEquals("请选择5个推送日期", ShadowToast.getTextOfLatestToast());
        tap(5);
        tap(7);
        days.findViewById(R.id.tv_custom_ok).performClick();
        assertEquals("只能选择5个推送日期", ShadowToast.getTextOfLatestToast());
        // Neither refused save closes the screen.
        assertFalse(days.isFinishing());
    }
}
