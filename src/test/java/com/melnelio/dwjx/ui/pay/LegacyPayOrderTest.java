/*
 * Drives the older payment path against a StandInServer. orderWithAlipay builds PayAliWxActivity,
 * picks Alipay and pays, catches the PayOrderActivity it starts for a result, and builds that
 * screen from the same intent. The order id from that intent is kept in a field so each test can
 * look the order up in the server state later. One test cancels by hand. The other lets the
 * Robolectric main looper run the countdown out. Both then wait until the server records paystatus
 * 5.
 */
package com.melnelio.dwjx.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The older pay flow: PayAliWxActivity makes the order, PayOrderActivity counts down and cancels it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPayOrderTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test keeps orders and VIP state from reaching the next test;
        // tearDown stops it.
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    /** Orders the preselected goods with Alipay on the old pay screen and opens the order screen it starts. */
    private PayOrderActivity orderWithAlipay() {
        PayAliWxActivity pay = Robolectric.buildActivity(PayAliWxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayAliWxActivity.class)).setup().get();
        // The cash label is filled only after the server answers, so the test waits for any text
        // before it checks the 0.00 balance.
        StandIn.waitFor(() -> ((TextView) pay.findViewById(R.id.tv_cash)).getText().length() > 0);
        assertEquals("0.00", ((TextView) pay.findViewById(R.id.tv_cash)).getText().toString());
        pay.findViewById(R.id.layout_pay_alipay).performClick();
        pay.findViewById(R.id.button_pay_aliwx).performClick();
        // The order request returns asynchronously and the next screen is started only after it
        // does, so the test polls instead of reading at once.
        StandIn.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(PayOrderActivity.class.getName(), intent.getComponent().getClassName());
        // Set here as a side effect and read by both tests, so orderWithAlipay must run before any
        // lookup by orderId.
        orderId = intent.getStringExtra("orderid");
        // A new order starts unpaid, with paystatus 0, until it is cancelled.
        assertEquals(0, server.state().getOrder(orderId).get("paystatus").getAsInt());
        return Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
    }

    private String orderId;

    @Test
    public void anOrderIsMadeAndItsScreenCountsDownAndCancelsIt() {
        PayOrderActivity order = orderWithAlipay();
        assertEquals(orderId, ((TextView) order.findViewById(R.id.tv_order)).getText().toString());
        TextView timer = order.findViewById(R.id.tvTimerTextView);
        // Setup already let the first tick run, so the timer shows 29:58 rather than 30:00; one
        // more idle second gives 29:57.
        assertEquals("29分钟:58秒", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29分钟:57秒", timer.getText().toString());

        order.findViewById(R.id.tv_cancel_order).performClick();
        assertTrue(order.isFinishing());
        // The screen finishes at once, but the server call is asynchronous, so the test polls for
        // paystatus 5.
        StandIn.waitFor(() -> server.state().getOrder(orderId).get("paystatus").getAsInt() == 5);
        JsonObject goods = server.state().handle("user:shopping", LoginManager.getLoginResponse().sessid, new JsonObject(), new String[1]);
        // Cancelling grants nothing: is_vip stays 0.
        assertEquals(0, goods.get("is_vip").getAsInt());
    }

    @Test
    public void theCountdownRunningOutCancelsTheOrder() {
        PayOrderActivity order = orderWithAlipay();
        // From the shown 29:58, idling 29*60+57 = 1797 seconds leaves one second, so the screen
        // must still be open; the next second ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29 * 60 + 57));
        assertFalse(order.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(order.isFinishing());
        StandIn.waitFor(() -> server.state().getOrder(orderId).get("paystatus").getAsInt() == 5);
    }
}
