/*
 * Covers the study plan tab with a member account from startWithMember. Each test first adds
 * category 11 to the plan through CourseApi, then opens tab 1 and waits for the header plus one
 * plan row. The asynchronous callbacks write into the shared answer slot and the waits poll it.
 * The slot is cleared before every call so that a stale value cannot end the next wait. One test
 * enters a course and quits the plan; the other removes the plan on the server first, so the
 * screen's quit is refused.
 */
package com.melnelio.dwjx.ui.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.course.req.ReqAddStudyPlan;
import com.melnelio.dwjx.server.bean.today.rsp.RspStudyPlan;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.course.DownloadActivity;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Study plan tab (tab 1 of the home screen): list, entering a course, quitting a plan, the empty state. */
@RunWith(RobolectricTestRunner.class)
public class TodayMainFragmentTest {

    private StandInServer server;
    /**
     * Lambdas cannot assign a local variable, so the callbacks write here; null means no answer
     * yet.
     */
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
        StandIn.login("13800000002", "654321");
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private NavigationMainActivity openTab(int tab) {
        NavigationMainActivity home = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.ll_nav_tabs)).getChildAt(tab).performClick();
        return home;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void planLoadsEntersCourseAndQuits() {
        answer[0] = null;
        // The callback stores true on success and false on error; the wait only needs some answer.
        CourseApi.addStudyPlan(new ReqAddStudyPlan(11), (r, e) -> answer[0] = e == null);
        StandIn.waitFor(() -> answer[0] != null);
        NavigationMainActivity home = openTab(1);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("nav_tab_1");
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        // The banner header and the one plan.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The manual layout makes the list create its child rows, which the getChildAt calls below
        // depend on.
        layout(tab.getView());
        // The study plan's banner (the seed's one ad at position 4).
        ViewPager banner = (ViewPager) ((ViewGroup) list.getChildAt(0).findViewById(R.id.banner)).getChildAt(0);
        // The banner's adapter is filled asynchronously, so the test waits for its single page.
        StandIn.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        View plan = list.getChildAt(1);
        RecyclerView courses = plan.findViewById(R.id.rv_list);
        // The plan row holds its own nested list of three courses.
        assertEquals(3, courses.getAdapter().getItemCount());

        courses.getChildAt(0).performClick();
        StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent course = shadowOf(home).getNextStartedActivity();
        // Entering a course from the plan opens DownloadActivity.
        assertEquals(DownloadActivity.class.getName(), course.getComponent().getClassName());

        plan.findViewById(R.id.layout_study_out).performClick();
        // settle lets the confirmation dialog's transaction run before the dialog is looked up by
        // tag in the fragment's child manager.
        StandIn.settle();
        TipsDialog confirm = (TipsDialog) tab.getChildFragmentManager().findFragmentByTag("today_main_dialog");
        confirm.getDialog().findViewById(R.id.tv_right).performClick();
        // Once the server accepts the quit, only the header row is left.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        answer[0] = null;
        // The server is asked directly, so the empty plan is confirmed by the server and not only
        // by the screen.
        ServerApi.getStudyPlan((RspStudyPlan r, com.melnelio.dwjx.base.server.ApiError e) -> answer[0] = r);
        StandIn.waitFor(() -> answer[0] != null);
        assertTrue(((RspStudyPlan) answer[0]).list.isEmpty());
    }

    @Test
    public void quitRefusedByServerShowsItsMessage() {
        answer[0] = null;
        CourseApi.addStudyPlan(new ReqAddStudyPlan(11), (r, e) -> answer[0] = e == null);
        StandIn.waitFor(() -> answer[0] != null);
        NavigationMainActivity home = openTab(1);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("nav_tab_1");
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(tab.getView());
        // The plan is left elsewhere (another device) while this list still shows it.
        answer[0] = null;
        // Removing category 11 behind the screen's back makes the next quit fail on the server.
        CourseApi.deleteCategoryFromPlan(11, (r, e) -> answer[0] = e == null);
        StandIn.waitFor(() -> answer[0] != null);

        list.getChildAt(1).findViewById(R.id.layout_study_out).performClick();
        StandIn.settle();
        TipsDialog confirm = (TipsDialog) tab.getChildFragmentManager().findFragmentByTag("today_main_dialog");
        confirm.getDialog().findViewById(R.id.tv_right).performClick();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal reaches the user as a toast carrying the server's message, and the list
        // keeps both rows.
        assertEquals("删除失败: 不在学习计划中", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
