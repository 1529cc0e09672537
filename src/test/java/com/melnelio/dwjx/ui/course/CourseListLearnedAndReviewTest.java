/*
 * Checks two course lists. setUp logs in the first user and saves the review-course flag as off.
 * It then reports course 201 as studied by calling the server's "my:report_actiontype30" handler
 * directly. The first test opens FragmentContainerActivity as TYPE_LEARNED and compares the set of
 * course ids. The second opens the mine tab, taps bt_show_approval repeatedly to reveal the review
 * entry, opens that list and changes its filter through chooseFilter.
 */
package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.user.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.stream.Collectors;

/** The learned-courses list, and the review-course list behind the mine tab's hidden switch. */
@RunWith(RobolectricTestRunner.class)
public class CourseListLearnedAndReviewTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
        // Saving the flag as off makes tv_approval_course start hidden, so the taps must be what
        // shows it.
        Preference.getInstance().saveOpenApprovalCourse(false);
        JsonObject q = new JsonObject();
        q.addProperty("aid", 201);
        // Adds 201 to the user's studied courses on the server, next to 202, which the seed
        // already marks as studied.
        server.state().handle("my:report_actiontype30", LoginManager.getLoginResponse().sessid, q, new String[1]);
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    @Test
    public void learnedListShowsTheStudiedCourses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.start(from, FragmentContainerActivity.TYPE_LEARNED, "已学课程");
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        CourseLearnedFragment learned = (CourseLearnedFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The adapter is null until the fragment builds it, so both conditions are awaited. The
        // ids are then compared as a TreeSet, so order and duplicates in the list do not matter.
        StandIn.waitFor(() -> learned.adapter != null && !learned.adapter.getData().isEmpty());
        // 202: studied in the seed
        assertEquals(new TreeSet<>(Arrays.asList(201L, 202L)),
                learned.adapter.getData().stream().map(CourseBean::getAid).collect(Collectors.toCollection(TreeSet::new)));
    }

    @Test
    public void fiveQuickTapsOpenTheReviewCourseList() {
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(5);
        View mine = main.getSupportFragmentManager().findFragmentByTag("nav_tab_5").getView();
        View review = mine.findViewById(R.id.tv_approval_course);
        // Six clicks in a row with no delay between them are what this test expects to make the
        // review entry visible.
        for (int i = 0; i < 6; i++) {
            mine.findViewById(R.id.bt_show_approval).performClick();
        }
        assertEquals(View.VISIBLE, review.getVisibility());
        review.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, next).setup().get();
        assertEquals("评审课程", list.mTvTitle.getText().toString());
        CourseListFragment f = (CourseListFragment) list.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitFor(() -> f.courseAdapter != null && !f.courseAdapter.getData().isEmpty());
        assertTrue(f.courseAdapter.getData().stream().map(CourseBean::getAid).collect(Collectors.toList()).contains(103L));
        // With no filter the review list holds one course, 103.
        assertEquals(1, f.courseAdapter.getData().size());

        // the filter codes: 2 阅读力 has no review course, 5 测试类 holds the test course
        chooseFilter(list, 2);
        // tvPublishAndTotal reads published/total: "0/0" for filter option 2, which has no review
        // course, and "1/1" for option 5.
        StandIn.waitFor(() -> list.tvPublishAndTotal.getText().toString().equals("0/0"));
        chooseFilter(list, 5);
        assertEquals("测试类", list.tvFilterTitle.getText().toString());
        StandIn.waitFor(() -> list.tvPublishAndTotal.getText().toString().equals("1/1"));
        assertEquals(103, f.courseAdapter.getData().get(0).getAid());
    }

    /**
     * Opens the filter popup with rlPublishTime and idles so it shows. The popup's list is
     * measured and laid out at a fixed 480 by 1600 px, because without a layout pass getChildAt
     * returns null. It then taps the child at position through CourseTaps, so position is a child
     * index and must fit in that height.
     */
    private static void chooseFilter(CourseListActivity list, int position) {
        list.rlPublishTime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = list.filterPopup.getContentView().findViewById(R.id.rv);
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 1600);
        CourseTaps.tap(options, options.getChildAt(position));
    }
}
