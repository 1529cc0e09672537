package com.melnelio.dwjx.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.pay.PayAliWxWithoutOrderActivity;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Joining and leaving the study plan from a category's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PlanCategoryTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithMember();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /** The category's plan status as the server holds it (1 not in plan, 2/3 in plan, 4 left). */
    static long planStatus(StandInServer server, long catid) {
        // The status is read from the server's state handler with the current session id, without
        // going through the app, so a user must be logged in first.
        JsonObject q = new JsonObject();
        q.addProperty("catid", catid);
        // The one-element array is the out-slot the handler takes; its contents are not used here.
        return server.state().handle("classroom:catcouser", LoginManager.getLoginResponse().sessid, q, new String[1])
                .get("status").getAsLong();
    }

    private CategoryDetailActivity openCategory(long catid) {
        // A bare activity acts as the launcher so the start helper's intent can be captured and
        // replayed.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryDetailActivity.start(from, catid);
        Intent intent = shadowOf(from).getNextStartedActivity();
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        // The status button only reflects the plan once the category has loaded.
        StandIn.waitFor(() -> detail.category != null);
        return detail;
    }

    private static void confirm(CategoryDetailActivity detail, String tag) {
        TipsDialog dialog = (TipsDialog) detail.getSupportFragmentManager().findFragmentByTag(tag);
        // tv_right is the dialog's confirm button; the dialog must already be attached, so callers
        // idle the main looper before calling this.
        dialog.getView().findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void vipJoinsAndLeavesThePlan() {
        StandIn.login("13800000002", "654321");
        CategoryDetailActivity detail = openCategory(11);
        assertEquals("加入学习计划", detail.mTvStatus.getText().toString());
        detail.mTvStatus.performClick();
        // Idling the main looper commits the confirmation dialog's fragment transaction so its tag
        // can be found.
        shadowOf(Looper.getMainLooper()).idle();
        confirm(detail, "confirm_tips");
        // The button is disabled once the join succeeds.
        StandIn.waitFor(() -> !detail.mTvStatus.isEnabled());
        assertEquals("已经加入学习计划了", detail.mTvStatus.getText().toString());
        // After a member's join the server holds status 3.
        assertEquals(3, planStatus(server, 11));

        // The screen is opened again so that it reads the joined status from the server and offers
        // to leave.
        CategoryDetailActivity again = openCategory(11);
        assertEquals("退出学习计划", again.mTvStatus.getText().toString());
        again.mTvStatus.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(again, "exit_confirm_dialog");
        StandIn.waitFor(() -> !again.mTvStatus.isEnabled());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Leaving the plan sets status 4.
        assertEquals(4, planStatus(server, 11));
    }

    @Test
    public void nonVipIsSentToMembershipAndThePlanStaysUnchanged() {
        StandIn.login("13800000001", "123456");
        CategoryDetailActivity detail = openCategory(11);
        detail.mTvStatus.performClick();
        assertEquals(detail.getString(R.string.become_vip_tips), ShadowToast.getTextOfLatestToast());
        // The hand-over to the payment screen is delayed, so the clock is moved ahead 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayAliWxWithoutOrderActivity.class.getName(), next.getComponent().getClassName());
        // No confirmation dialog is shown to a non-member.
        assertFalse(detail.getSupportFragmentManager().findFragmentByTag("confirm_tips") != null);
        assertEquals(1, planStatus(server, 11));
    }

    @Test
    public void aJoinTheServerRefusesShowsItsMessage() {
        StandIn.login("13800000002", "654321");
        CategoryDetailActivity detail = openCategory(12);
        JsonObject q = new JsonObject();
        q.addProperty("catid", 12);
        // The category is joined directly on the server first, so the app's own join request is
        // refused.
        server.state().handle("courseset:addcattoplan", LoginManager.getLoginResponse().sessid, q, new String[1]);
        detail.mTvStatus.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(detail, "confirm_tips");
        StandIn.waitFor(() -> "已在学习计划中".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the button stays enabled and keeps its join text.
        assertTrue(detail.mTvStatus.isEnabled());
        assertEquals("加入学习计划", detail.mTvStatus.getText().toString());
    }

    @Test
    public void vipJoinsFromTheFindCourseCard() {
        StandIn.login("13800000002", "654321");
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(0);
        FindCourseFragment find = (FindCourseFragment) main.getSupportFragmentManager().findFragmentByTag("nav_tab_0");
        StandIn.waitFor(() -> find.adapter.getData().size() > 0);
        View card = find.mRecyclerView.findViewHolderForAdapterPosition(find.adapter.getHeaderLayoutCount()).itemView;
        TextView plan = card.findViewById(R.id.tv_plan);
        assertEquals("加入学习计划", plan.getText().toString());
        // A first touch lets the list hook its child click handling before the plan text is
        // tapped.
        CourseTaps.touch(find.mRecyclerView);
        // Passing the plan text as both views aims the tap at its own centre.
        CourseTaps.tap(plan, plan);
        shadowOf(Looper.getMainLooper()).idle();
        ((TipsDialog) main.getSupportFragmentManager().findFragmentByTag("confirm_tips")).getView()
                .findViewById(R.id.tv_right).performClick();
        // A second dialog, tagged tips, appears once the join succeeds.
        StandIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tips") != null);
        assertEquals(3, planStatus(server, 11));
        // The card is looked up again on every poll, because the list may rebind or replace the
        // row's views when it refreshes.
        StandIn.waitFor(() -> ((TextView) find.mRecyclerView.findViewHolderForAdapterPosition(find.adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.tv_plan)).getText().toString().startsWith("学习中"));
    }
}
