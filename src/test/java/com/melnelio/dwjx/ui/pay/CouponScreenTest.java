/*
 * Tests the two coupon screens against the server from StandIn. Each screen is launched through
 * its static start() from a plain Activity and built from the intent recorded on that caller. The
 * first test redeems invite codes on ShowCouponActivity and checks that the coupon shows up in the
 * server's shopping answer. The second grants the coupon on the server first, opens the membership
 * payment screen, reaches GetCouponActivity through the coupon row and deselects the coupon to
 * restore the full price.
 */
package com.melnelio.dwjx.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** The coupon screens: ShowCouponActivity redeems a code; GetCouponActivity, from the membership screen, shows the coupon and hands the choice back. */
@RunWith(RobolectricTestRunner.class)
public class CouponScreenTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showCouponShowsNoneThenRedeemsACode() {
        // A bare Activity serves as the caller, and the intent that start() fires is read back
        // from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShowCouponActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ShowCouponActivity coupons = Robolectric.buildActivity(ShowCouponActivity.class, intent).setup().get();
        // With no coupon yet, the screen toasts the prompt when it loads and keeps the coupon row
        // hidden.
        StandIn.waitFor(() -> "您还没有折扣券，请输入邀请码领券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, coupons.findViewById(R.id.LinearLayout_select_coupon).getVisibility());

        ((EditText) coupons.findViewById(R.id.et_invitecode)).setText("NOSUCH");
        coupons.findViewById(R.id.button_get_coupon).performClick();
        // An unknown code must produce the invalid-code toast before a valid one is tried.
        StandIn.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) coupons.findViewById(R.id.et_invitecode)).setText("DWJX2026");
        coupons.findViewById(R.id.button_get_coupon).performClick();
        StandIn.waitFor(() -> "获取折扣券成功，请在有效期间内使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.LinearLayout_select_coupon).getVisibility());
        assertEquals("DWJX2026", text(coupons, R.id.tv_invate_code));
        // The server's shopping answer carries the code under coupon_data.invicode, which shows it
        // was redeemed on the server and not only displayed.
        assertEquals("DWJX2026", server.state().handle("user:shopping", LoginManager.getLoginResponse().sessid,
                new com.google.gson.JsonObject(), new String[1]).getAsJsonObject("coupon_data").get("invicode").getAsString());
    }

    @Test
    public void theMembershipScreensCouponRowShowsTheCouponAndUnselectingItRestoresThePrice() {
        com.google.gson.JsonObject q = new com.google.gson.JsonObject();
        q.addProperty("invicode", "DWJX2026");
        // Granting the coupon on the server before the payment screen opens makes that screen load
        // with the coupon applied, so it shows 20.00 instead of the full 30.00.
        server.state().handle("my:getcoupon_by_invicode", LoginManager.getLoginResponse().sessid, q, new String[1]);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayAliWxWithoutOrderActivity.start(caller);
        PayAliWxWithoutOrderActivity payScreen = Robolectric.buildActivity(PayAliWxWithoutOrderActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The price arrives asynchronously, so the test waits for the two-decimal text instead of
        // reading the label straight away.
        StandIn.waitFor(() -> "20.00".equals(text(payScreen, R.id.tv_need_pay_value)));

        payScreen.findViewById(R.id.layout_coupon).performClick();
        Intent intent = shadowOf(payScreen).getNextStartedActivity();
        GetCouponActivity coupon = Robolectric.buildActivity(GetCouponActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, coupon.findViewById(R.id.LinearLayout_select_coupon).getVisibility());
        assertEquals("DWJX2026", text(coupon, R.id.tv_invate_code));
        // not using the coupon: back on the membership screen the full price is due
        coupon.findViewById(R.id.LinearLayout_select_coupon).performClick();
        coupon.findViewById(R.id.ll_back).performClick();
        // Tapping ll_back must finish the coupon screen, which hands the deselection back to the
        // payment screen.
        assertTrue(coupon.isFinishing());
        // The payment screen updates after the coupon screen closes, and settle lets that run
        // before the price is read.
        StandIn.settle();
        assertEquals("30.00", text(payScreen, R.id.tv_need_pay_value));
    }
}
