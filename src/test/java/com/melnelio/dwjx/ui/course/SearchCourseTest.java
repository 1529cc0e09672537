/*
 * Opens course search from the search box in the course list of main tab 3, after the member has
 * put categories 11 and 12 in the plan on the server. Each test builds the search screen from the
 * saved intent, types a query and sends Enter, then reads the result and history fragments'
 * adapters. The first test reopens the screen to check that the keyword is kept in the history and
 * that it comes first among the hot keywords.
 */
package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.melnelio.dwjx.R;
import com.google.gson.JsonObject;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Course search, opened from the search box of the custom tab's course list. */
@RunWith(RobolectricTestRunner.class)
public class SearchCourseTest {

    private StandInServer server;
    /**
     * The intent started by the search box, reused to build every search screen in a test.
     */
    private Intent searchIntent;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
        StandIn.login("13800000002", "654321");
        // the search asks for the paid courses of the timetable: the member plans two categories
        for (long catid : new long[]{11, 12}) {
            JsonObject plan = new JsonObject();
            plan.addProperty("catid", catid);
            server.state().handle("courseset:addcattoplan", LoginManager.getLoginResponse().sessid, plan, new String[1]);
        }
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        // Tab 3 is the custom tab, whose fragment nests the course list as a child fragment.
        main.selectTab(3);
        StandIn.settle();
        CourseOtherCategoryFragment courses = null;
        // The loop keeps the last matching child; if there is none, courses stays null and the
        // click below fails.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("nav_tab_3").getChildFragmentManager().getFragments()) {
            courses = f instanceof CourseOtherCategoryFragment ? (CourseOtherCategoryFragment) f : courses;
        }
        courses.getView().findViewById(R.id.tv_search).performClick();
        searchIntent = shadowOf(main).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private static void search(CourseSearchActivity screen, String text) {
        screen.mEtInput.setText(text);
        // Releasing the Enter key is what submits the search.
        screen.mEtInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String titles(CourseSearchActivity screen) {
        // Result names are joined with commas in adapter order, for example "春晓,用电安全".
        return screen.resultFragment.adapter7.getData().stream().map(CourseBean::getName).collect(Collectors.joining(","));
    }

    @Test
    public void hotKeywordsShowASearchListsMatchesAndTheHistoryKeepsIt() {
        ActivityController<CourseSearchActivity> controller = Robolectric.buildActivity(CourseSearchActivity.class, searchIntent).setup();
        CourseSearchActivity screen = controller.get();
        StandIn.waitFor(() -> !screen.historyFragment.hotAdapter.getData().isEmpty());
        // These are the server's hot keywords in the order it returns them.
        assertEquals(Arrays.asList("古诗", "安全", "拼图", "数字"), screen.historyFragment.hotAdapter.getData());
        search(screen, "安全");
        StandIn.waitFor(() -> !screen.resultFragment.adapter7.getData().isEmpty());
        assertEquals("用电安全", titles(screen));
        assertTrue(screen.resultFragment.isVisible());
        // The first screen is torn down completely before a second one is built, so the history
        // must outlast the activity.
        controller.pause().stop().destroy();

        CourseSearchActivity again = Robolectric.buildActivity(CourseSearchActivity.class, searchIntent).setup().get();
        assertEquals(Arrays.asList("安全"), again.historyFragment.historyAdapter.getData());
        StandIn.waitFor(() -> !again.historyFragment.hotAdapter.getData().isEmpty());
        // Once searched, the keyword heads the hot list.
        assertEquals("安全", again.historyFragment.hotAdapter.getData().get(0));
    }

    @Test
    public void anEmptyQueryAsksForTextListsAllCoursesAndKeepsNoHistory() {
        CourseSearchActivity screen = Robolectric.buildActivity(CourseSearchActivity.class, searchIntent).setup().get();
        search(screen, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // An empty query still lists every course, here two in this order, while the toast asks
        // for text.
        StandIn.waitFor(() -> titles(screen).equals("春晓,用电安全"));
        // Empty queries are not recorded in the history.
        assertTrue(screen.historyFragment.historyAdapter.getData().isEmpty());
    }
}
