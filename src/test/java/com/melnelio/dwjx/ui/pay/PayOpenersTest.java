/*
 * Checks that two entry points start the membership screen: the VIP row on the mine tab, and the
 * plan button on a category in the find-courses tab for a non-VIP user. Both run on one
 * NavigationMainActivity. assertOpensPay pops the next started intent from it, so each check sees
 * only the intent that its own action produced. The plan button is reached with a synthetic touch
 * dispatched to the list, not with performClick.
 */
package com.melnelio.dwjx.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.mime.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The membership screen's openers not taken by other tests reach it: the mine tab, and find courses' plan entry (non-VIP). */
@RunWith(RobolectricTestRunner.class)
public class PayOpenersTest {

    private StandInServer server;

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private static void assertOpensPay(Activity from) {
        // getNextStartedActivity removes the intent it returns, so the second check cannot see the
        // first opener's intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PayAliWxWithoutOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachOpenerReachesTheMembershipScreen() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");

        // mine tab: the VIP entry
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        // The mine tab is selected by index 5 and found by its tag nav_tab_5.
        main.selectTab(5);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("nav_tab_5");
        mine.getView().findViewById(R.id.tv_my_vip).performClick();
        assertOpensPay(main);

        // find courses: "join the plan" on a category, as a non-VIP user
        main.selectTab(0);
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("nav_tab_0").getView().findViewById(R.id.rv);
        // The test waits until a row exists at position 1 before the manual layout, since that
        // row's plan button is the target.
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        tap(rv, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_plan));
        // The pay screen is started only after main-looper time passes; idling 2.1 seconds lets
        // that delayed work run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertOpensPay(main);
    }

    /** A finger tap, which goes through the list's touch listeners first. */
    private static void tap(View list, View target) {
        int[] l = new int[2];
        int[] t = new int[2];
        list.getLocationInWindow(l);
        target.getLocationInWindow(t);
        // Coordinates are relative to the list: the target's window position minus the list's,
        // plus half the target's size, so the touch lands on its centre.
        float x = t[0] - l[0] + target.getWidth() / 2f;
        float y = t[1] - l[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, make a tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
