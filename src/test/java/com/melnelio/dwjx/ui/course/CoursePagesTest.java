/*
 * Checks CourseDetailActivity as a member steps through a course's page fragments. enter() taps a
 * course in category 11 through CourseRun, passes through DownloadActivity, and builds the detail
 * screen from its forward. The helpers act as the user would on each page: page() settles and
 * returns the fragment in fl_container, js() sends a page-script action, and tapChoice() lays out
 * the answer list and taps an answer. setUp prepares CourseRun.device before logging in, and
 * tearDown releases it before stopping the server.
 */
package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.course.helper.LoopTimer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A VIP user takes a course through every page type to its completion page. */
@RunWith(RobolectricTestRunner.class)
public class CoursePagesTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
        CourseRun.device();
        StandIn.login("13800000002", "654321");
    }

    @After
    public void tearDown() {
        CourseRun.release();
        StandIn.stop(server);
    }

    /**
     * Depth-first search that checks the root before its children and returns the first view of
     * the type, or null if none is found.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Fragment page(CourseDetailActivity course) {
        // Settling first lets a pending page switch commit before the container is read.
        StandIn.settle();
        return course.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Enters the category's course at index and takes it to its first page, as the user does. */
    static CourseDetailActivity enter(int index) {
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class,
                CourseRun.waitForNext(CourseRun.tapCourse(11, index))).setup().get();
        return Robolectric.buildActivity(CourseDetailActivity.class, CourseRun.waitForNext(download)).setup().get();
    }

    /** What the page's script does: navigates to a js:// address the page turns into app actions. */
    static void js(Fragment page, String action) throws Exception {
        android.webkit.WebView web = find(page.getView(), android.webkit.WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://param=" + URLEncoder.encode(action, "UTF-8"));
    }

    static void tapChoice(Fragment page, int position, int viewId) {
        RecyclerView rv = page.getView().findViewById(R.id.rv_choices);
        // A spec of 0 means UNSPECIFIED with size 0. Laying out at 1000 by 1000 then binds the
        // visible holders, without which findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        CourseTaps.tap(rv, rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
        StandIn.settle();
    }

    @Test
    public void aVipTakesEveryPageTypeToTheCompletionPage() throws Exception {
        CourseDetailActivity course = enter(0);
        assertTrue(page(course) instanceof CoursePlayerFragment);
        // Firing the video's completion listener directly moves the course on to its game page.
        shadowOf(find(page(course).getView(), VideoView.class)).getOnCompletionListener().onCompletion(null);

        assertTrue(page(course) instanceof GameFragment);
        js(page(course), "{\"action\":1,\"para\":{\"_percent\":50}}");
        // The game result with _percent 50 must give a course score of 10; the right choice that
        // follows adds 10 more, for 20.
        assertEquals(10, course.getAchievement().getCourseScore());

        Fragment choice = page(course);
        assertTrue(choice instanceof TempChoiceCommFragment);
        tapChoice(choice, 0, R.id.tv_choice_text);
        choice.getView().findViewById(R.id.tv_submit).performClick();
        assertEquals(20, course.getAchievement().getCourseScore());
        // The switch to the information page happens after submit returns, so it is awaited.
        CourseRun.waitFor(() -> page(course) instanceof InformationFragment);

        // Action 5 ends the course and shows the completion page, which loads its achievement
        // asynchronously.
        js(page(course), "{\"action\":5,\"para\":{}}");
        CourseCompleteFragment done = (CourseCompleteFragment) page(course);
        CourseRun.waitFor(() -> done.achievementLoaded);
        // The power shown in tv_power is the sum of the four power parts; the total power arrives
        // separately and is awaited.
        int earned = done.achievement.getDzpower() + done.achievement.getPlpower() + done.achievement.getKcpower()
                + done.achievement.getJypower();
        assertTrue(earned > 0);
        assertEquals(String.valueOf(earned), ((TextView) done.getView().findViewById(R.id.tv_power)).getText().toString());
        TextView total = done.getView().findViewById(R.id.tv_total_power);
        CourseRun.waitFor(() -> total.getText().toString().equals(String.valueOf(done.achievement.getPower_value())));
    }

    @Test
    public void theVideoPageTimerTicksAgainAfterItWasStopped() throws Exception {
        LoopTimer timer = LoopTimer.create();
        CountDownLatch ticked = new CountDownLatch(1);
        // The first run with an empty task is stopped before it matters; the second start must
        // still call its task within two seconds, proving stop does not block a restart.
        timer.start(10L, () -> { });
        timer.stop();
        timer.start(10L, ticked::countDown);
        assertTrue(ticked.await(2, TimeUnit.SECONDS));
        timer.stop();
    }

    @Test
    public void aChoiceQuestionRefusesNoAnswerAndScoresNothingForAWrongOne() {
        // Course index 2 opens on a text-choice page.
        CourseDetailActivity course = enter(2);
        Fragment choice = page(course);
        assertTrue(choice instanceof TempChoiceTextFragment);
        choice.getView().findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        // Submitting with no answer keeps the very same fragment in place, not a new page.
        assertTrue(page(course) == choice);
        tapChoice(choice, 1, R.id.tv_choice_text);
        choice.getView().findViewById(R.id.tv_submit).performClick();
        CourseRun.waitFor(() -> page(course) instanceof CourseCompleteFragment);
        // Answer 1 is wrong, so the course ends with a score of 0.
        assertEquals(0, course.getAchievement().getCourseScore());
    }
}
