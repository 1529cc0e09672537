/*
 * Checks the mine tab's figures, dialogs and hidden entries against a server that setUp seeds with
 * a balance of 50 for the account and one reported course worth 7 energy, so every number on
 * screen traces back to that data. showMineTab only builds the home activity and selects the tab.
 * openMineTab also waits until the grade text and the works list have arrived. Dialog lookups go
 * through dialog(), which idles the main looper first because showing a DialogFragment posts its
 * transaction. The last test ends the session on the server before the tab loads, to see how the
 * error answer is handled.
 */
package com.melnelio.dwjx.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.course.CourseListActivity;
import com.melnelio.dwjx.ui.custom.AchievementActivity;
import com.melnelio.dwjx.ui.user.RankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The mine tab of the home screen: header and stats, their dialogs, and the hidden reviewer entry. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private StandInServer server;
    private NavigationMainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Seeded before login. This balance is what the silver tile and its dialog show as 50.0.
        server.state().addBalance("13800000001", 50);
        StandIn.login("13800000001", "123456");
        // the user has studied a course worth 7 energy
        JsonObject q = new JsonObject();
        q.addProperty("aid", 101);
        q.addProperty("power_value", 7);
        // Reported under the logged-in session. This is where the 7 on the energy tile and in the
        // energy dialog comes from.
        server.state().handle("my:report_actiontype30", LoginManager.getLoginResponse().sessid, q, new String[1]);
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks (a static flag) from a main-thread post: let it run
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.stop(server);
    }

    private MineFragment openMineTab() {
        MineFragment mine = showMineTab();
        // Waits for both the grade text and the works list, because the tests read both and either
        // may still be empty just after the tab is shown.
        StandIn.waitFor(() -> mine.mTvGrade.getText().length() > 0 && mine.opusAdapter.getData().size() > 0);
        return mine;
    }

    private MineFragment showMineTab() {
        main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(5);
        // The fragment is found by the tag nav_tab_5, which matches the index given to selectTab.
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("nav_tab_5");
    }

    private String text(View root, int id) {
        // The view is cast to TextView, so id must name a TextView inside root. Otherwise the cast
        // fails, and a missing id gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUsersData() {
        MineFragment mine = openMineTab();
        View root = mine.getView();
        assertEquals("小明", text(root, R.id.tv_name));
        assertEquals("10", text(root, R.id.tv_studied));
        assertEquals("7", text(root, R.id.tv_energy));
        assertEquals("50.0", text(root, R.id.tv_silver_coin));
        assertEquals("10", text(root, R.id.tv_integral));
        assertEquals("学习新星", text(root, R.id.tv_grade));
        // The works URL is built on the running server's base URL, so the expected value uses
        // server.getBaseUrl().
        assertEquals(server.getBaseUrl() + "uploads/work_1001_301.png", mine.opusAdapter.getData().get(0).workspath);
        // With at least one work present, the empty-works tip must be hidden.
        assertEquals(View.GONE, root.findViewById(R.id.tv_my_opus_tips).getVisibility());
        // the server's 3 badges take the place of the 6 defaults when their answer arrives
        StandIn.waitFor(() -> mine.badgeAdapter.getData().size() == 3);
        assertEquals("好学宝宝", mine.badgeAdapter.getData().get(0).getBadgeName());
    }

    @Test
    public void eachStatTileOpensItsDialog() {
        View root = openMineTab().getView();
        root.findViewById(R.id.rl_energy).performClick();
        // Each tile shows a DialogFragment under its own tag. The tag strings here, including the
        // spelling sliver_dialog, must match what the fragment uses.
        assertEquals("7", dialogText("energy_dialog", R.id.tv_energy));

        root.findViewById(R.id.rl_integral).performClick();
        assertEquals("10", dialogText("integral_dialog", R.id.tv_total_power));

        root.findViewById(R.id.rl_silver).performClick();
        assertEquals("50.0", dialogText("sliver_dialog", R.id.tv_silver));
        dialog("sliver_dialog").getView().findViewById(R.id.btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The silver dialog's button copies a string resource, and the clipboard text is compared
        // with R.string.fun_duoduo itself.
        assertEquals(main.getString(R.string.fun_duoduo), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.rl_studied).performClick();
        // The studied tile opens an activity instead of a dialog.
        assertEquals(AchievementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private DialogFragment dialog(String tag) {
        // Idling runs the posted fragment transaction. Without it, findFragmentByTag returns null
        // for a dialog that was just shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String dialogText(String tag, int id) {
        return text(dialog(tag).getView(), id);
    }

    @Test
    public void sixQuickTapsOpenTheReviewerEntries() {
        // as on a fresh install
        Preference.getInstance().saveOpenApprovalCourse(false);
        View root = openMineTab().getView();
        View button = root.findViewById(R.id.bt_show_approval);
        View rank = root.findViewById(R.id.tv_approval_rank);
        // taps more than 2 s apart do not count
        for (int i = 0; i < 6; i++) {
            button.performClick();
            // Idling 2100 ms between taps moves the looper clock past the 2 s window, so these six
            // spaced taps must not count as a streak.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        }
        assertEquals(View.GONE, rank.getVisibility());
        // Five quick taps with no idling between them stay one short of the six needed.
        for (int i = 0; i < 5; i++) {
            button.performClick();
        }
        assertEquals(View.GONE, rank.getVisibility());
        // The sixth quick tap shows the rank entry, toasts and stores the flag that Preference
        // reports afterwards.
        button.performClick();
        assertEquals(View.VISIBLE, rank.getVisibility());
        assertEquals("查看排行榜功能已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(Preference.getInstance().IsOpenApprovalCourse());

        root.findViewById(R.id.tv_approval_course).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), course.getComponent().getClassName());
        // The course list is asked for approval courses through the isGetApproval flag of the
        // ReqCourseList passed as the param extra.
        assertTrue(((ReqCourseList) course.getParcelableExtra("param")).isGetApproval);
        rank.performClick();
        assertEquals(RankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorIsShownAndStopsTheRefresh() {
        // the session has ended on the server
        server.state().handle("user:logout", LoginManager.getLoginResponse().sessid, new JsonObject(), new String[1]);
        MineFragment mine = showMineTab();
        StandIn.waitFor(() -> !mine.mSwipeRefreshLayout.isRefreshing());
        assertTrue(ShadowToast.showedToast("请先登录"));
        // The grade text stays empty because no successful answer arrived, even though the refresh
        // spinner has stopped.
        assertEquals("", mine.mTvGrade.getText().toString());
    }
}
