/*
 * Checks the home screen that a launcher start reaches when a login is saved. It has six tab
 * fragments tagged "nav_tab_" plus the index, and only the selected one may be visible. setUp
 * starts the server, clears any stored login and logs in again, then marks privacy as accepted so
 * WelcomeActivity forwards straight on. It then builds NavigationMainActivity from the intent the
 * welcome screen started. assertShown is the shared check after tab-bar clicks, EventBus tab
 * events, selectTab and the empty-plan tap.
 */
package com.melnelio.dwjx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.holder.MainTabEvent;
import com.melnelio.dwjx.holder.TabSwitchEvent;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.course.FindCourseFragment;
import com.melnelio.dwjx.ui.custom.CustomMainFragment;
import com.melnelio.dwjx.ui.mime.MineFragment;
import com.melnelio.dwjx.ui.today.PuzzleGameFragment;
import com.melnelio.dwjx.ui.today.TodayMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen reached from the launcher with a saved login: its tabs and the tab events. */
@RunWith(RobolectricTestRunner.class)
public class NavigationMainActivityTest {

    /**
     * Entry i is the expected class of the fragment tagged "nav_tab_" + i; indices 3 and 4 both
     * expect CustomMainFragment. The array length, 6, bounds both loops in the tests.
     */
    private static final Class<?>[] TABS = {FindCourseFragment.class, TodayMainFragment.class,
            PuzzleGameFragment.class, CustomMainFragment.class, CustomMainFragment.class, MineFragment.class};

    private StandInServer server;
    private NavigationMainActivity home;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.forgetLogin();
        // With consent already saved, the welcome screen skips the privacy dialog that
        // WelcomeActivityTest shows on a first start, so it has a next activity to hand over.
        Preference.getInstance().savePrivacyStatus(true);
        StandIn.login("13800000001", "123456");

        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Runs the welcome screen's posted work so its forward is recorded before
        // getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        home = Robolectric.buildActivity(NavigationMainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        StandIn.settle();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /** Only the tab's fragment is shown, and it has its view. */
    private void assertShown(int tab) {
        assertEquals(tab, home.getCurrentTab());
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("nav_tab_" + i);
            // isInstance is false for null, so a missing tag fails here rather than with a
            // NullPointerException on the next line.
            assertTrue(TABS[i].isInstance(fragment));
            // Exactly the selected tab is visible: for tab 2, fragments 0, 1, 3, 4 and 5 must
            // report hidden.
            assertEquals(i != tab, fragment.isHidden());
        }
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("nav_tab_" + tab).getView());
    }

    @Test
    public void eachTabOpensItsFragment() {
        assertShown(0);
        ViewGroup tabBar = home.findViewById(R.id.ll_nav_tabs);
        // Clicks the bar children from the last to the first, so every click leaves a different
        // tab and tab 0 is reached again last. This assumes child i of ll_nav_tabs is tab i.
        for (int i = TABS.length - 1; i >= 0; i--) {
            tabBar.getChildAt(i).performClick();
            StandIn.settle();
            assertShown(i);
        }
    }

    @Test
    public void tabEventsAndEmptyPlanSwitchTabs() {
        // Both event types go through the default EventBus, and settle lets the switch finish
        // before the check.
        EventBus.getDefault().post(new TabSwitchEvent(1));
        StandIn.settle();
        assertShown(1);
        EventBus.getDefault().post(new MainTabEvent(5));
        StandIn.settle();
        assertShown(5);

        home.selectTab(1);
        // The view is taken after selectTab(1); the wait relies on the server returning no study
        // plan for this user, so the empty layout appears.
        View plan = home.getSupportFragmentManager().findFragmentByTag("nav_tab_1").getView();
        StandIn.waitFor(() -> plan.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        // Tapping the empty-plan image must bring the home screen back to tab 0 and leave the
        // activity open.
        plan.findViewById(R.id.iv_no_study_plan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(0);
        assertFalse(home.isFinishing());
    }
}
