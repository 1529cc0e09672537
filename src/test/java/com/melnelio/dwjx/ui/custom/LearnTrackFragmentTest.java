/*
 * Tests the two-week learning track segment. Before opening it, the test sets five study weekdays
 * that include today and reports course 101 as finished, so today's slot in the current week shows
 * that course. It then checks the slot name and tick, the empty last week, the day list with its
 * hint, and the report page URL that the report button opens.
 */
package com.melnelio.dwjx.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.course.req.ReqPostAchievement;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.custom.adapter.CourseDisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two-week footprint (近两周, second segment of home tab 4). */
@RunWith(RobolectricTestRunner.class)
public class LearnTrackFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    @Test
    public void weeksLoadDayShowsCoursesAndReportOpens() throws Exception {
        // Started in the test rather than in @Before; tearDown still stops it.
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
        // Five study days with today among them, so what is studied today shows in this week.
        int today = CourseDisplayUtil.getWeekdayIndex();
        // Today first, then the lowest other weekdays until there are five; for today = 3 this
        // gives [3, 1, 2, 4, 5].
        ArrayList<Integer> days = new ArrayList<>();
        days.add(today);
        for (int d = 1; days.size() < 5; d++) {
            if (d != today) {
                days.add(d);
            }
        }
        boolean[] done = new boolean[2];
        // Both requests run at once, and each callback sets its own flag, so the wait ends only
        // when both succeeded.
        ServerApi.setStudyWeekdays(days, (r, e) -> done[0] = e == null);
        ReqPostAchievement studied = new ReqPostAchievement();
        studied.aid = 101;
        CourseApi.postAchievement(studied, (r, e) -> done[1] = e == null);
        StandIn.waitFor(() -> done[0] && done[1]);

        NavigationMainActivity[] home = new NavigationMainActivity[1];
        View page = Home.open(home, 4, 1);
        TextView firstDay = page.findViewById(R.id.tv_custom_time_1);
        StandIn.waitFor(() -> firstDay.length() > 0);
        // The week row shows the study days in ascending order, so today's slot is its index in
        // the sorted set; for [3, 1, 2, 4, 5] that is index 2.
        int slot = new ArrayList<>(new TreeSet<>(days)).indexOf(today);
        int[] names = {R.id.tv_current_week_name_1, R.id.tv_current_week_name_2, R.id.tv_current_week_name_3,
                R.id.tv_current_week_name_4, R.id.tv_current_week_name_5};
        int[] slots = {R.id.layout_current_week_1, R.id.layout_current_week_2, R.id.layout_current_week_3,
                R.id.layout_current_week_4, R.id.layout_current_week_5};
        int[] ticks = {R.id.iv_current_week_complete_1, R.id.iv_current_week_complete_2, R.id.iv_current_week_complete_3,
                R.id.iv_current_week_complete_4, R.id.iv_current_week_complete_5};
        // The course finished today shows in today's slot with its tick visible.
        assertEquals("静夜思", ((TextView) page.findViewById(names[slot])).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(ticks[slot]).getVisibility());
        // Last week had nothing: its slots show no courses and no ticks.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_last_week_complete_1).getVisibility());
        // Last week's slot is tapped first, then today's, so the list checked below is the one for
        // today's slot.
        page.findViewById(R.id.layout_last_week_1).performClick();
        page.findViewById(slots[slot]).performClick();
        RecyclerView list = page.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The hint is built from today's weekday as a Chinese numeral.
        assertEquals("本周" + CourseDisplayUtil.toChineseNumeral(today) + "发布",
                ((TextView) page.findViewById(R.id.tv_list_week_hint)).getText().toString());

        page.findViewById(R.id.layout_view_learn_report).performClick();
        Intent report = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        // The report link is the server's base URL plus the report path and today's date as
        // yyyyMMdd.
        assertEquals(server.getBaseUrl() + "studyReport/index.html?datetime=" + new SimpleDateFormat("yyyyMMdd").format(new Date()),
                report.getStringExtra(WebViewActivity.EXTRA_LOAD_URL));
    }
}
