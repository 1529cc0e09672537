/*
 * Checks order paging on OrderActivity. buy sends user:buy straight to the server state with the
 * logged-in session. The test gives the user a balance of 30, buys once with pay type 3 and then
 * twenty times with pay type 1, and opens the orders screen from tab 5. The first load shows 20
 * rows with the most recent order first, and scrolling loads the 21st, the first order bought.
 */
package com.melnelio.dwjx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.mine.OrderBean;
import com.melnelio.dwjx.standin.StandInServer;
import com.melnelio.dwjx.ui.NavigationMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The orders list from the mine tab, paging through the user's 21 orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks (a static flag) from a main-thread post: let it run
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.stop(server);
    }

    /**
     * Always buys shop item 1. The assertions show paytype 3 listed as 银币 and paytype 1 as 支付宝.
     */
    private void buy(int payType) {
        JsonObject q = new JsonObject();
        q.addProperty("shopid", 1);
        q.addProperty("paytype", payType);
        // Takes the session from LoginManager, so setUp's login must already have run. The out
        // array is not read.
        server.state().handle("user:buy", LoginManager.getLoginResponse().sessid, q, new String[1]);
    }

    @Test
    public void ordersPageThroughTheUsersOrders() {
        // one month paid with silver coins, then 20 Alipay orders left unpaid
        server.state().addBalance("13800000001", 30);
        buy(3);
        for (int i = 0; i < 20; i++) {
            buy(1);
        }
        NavigationMainActivity main = Robolectric.buildActivity(NavigationMainActivity.class).setup().get();
        main.selectTab(5);
        main.getSupportFragmentManager().findFragmentByTag("nav_tab_5").getView().findViewById(R.id.tv_order).performClick();
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        StandIn.waitFor(() -> orders.adapter.getData().size() == 20);
        // The header counts all 21 orders even though only 20 rows are loaded.
        assertEquals("21", ((TextView) orders.findViewById(R.id.tv_user_order_num)).getText().toString());
        // Row 0 is one of the later pay-type-1 orders, so the list runs newest first.
        assertEquals("支付方式：支付宝", orders.adapter.getData().get(0).getShopPayType());

        RecyclerView list = (RecyclerView) orders.findViewById(R.id.rv_list);
        list.scrollToPosition(orders.adapter.getItemCount() - 1);
        StandIn.waitFor(() -> orders.adapter.getData().size() == 21);
        // The first order bought sits last at index 20 and carries order id 21.
        OrderBean last = orders.adapter.getData().get(20);
        assertEquals(21, last.orderId);
        assertEquals("支付方式：银币", last.getShopPayType());
        // trim drops whitespace around the status text before it is compared.
        assertEquals("状态：支付成功", last.getShopStatus().trim());
    }
}
