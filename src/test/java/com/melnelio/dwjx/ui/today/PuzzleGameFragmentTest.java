/*
 * Opens the home screen, switches to the third tab, and waits for the puzzle game list to load
 * from the server. It then lays the tab out by hand, clicks the first game row, and expects the
 * course detail screen to be started.
 */
package com.melnelio.dwjx.ui.today;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.course.CourseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Puzzle games tab (tab 2 of the home screen). */
@RunWith(RobolectricTestRunner.class)
public class PuzzleGameFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    @Test
    public void gameListLoadsAndCourseOpens() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
        NavigationMainActivity home = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.ll_nav_tabs)).getChildAt(2).performClick();
        // The tab was chosen by clicking child 2 of ll_nav_tabs, as a user would; its fragment is
        // then found by the tag nav_tab_2.
        View tab = home.getSupportFragmentManager().findFragmentByTag("nav_tab_2").getView();
        RecyclerView list = tab.findViewById(R.id.rv_list);
        // The banner header and the two puzzle games of the seed.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Without this exact 1080 by 1920 pass the list creates no child views, and getChildAt(1)
        // would be null.
        tab.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.layout(0, 0, 1080, 1920);
        // Child 0 is the banner header, so child 1 is the first game.
        list.getChildAt(1).performClick();
        StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
    }
}
