/*
 * Exercises the membership screen. open() starts PayAliWxWithoutOrderActivity through its own
 * start helper, finds the PayMainFragment in fl_container and waits until the goods list is
 * filled. The helpers then read labels, tap rows, type codes and find showing dialogs on that
 * fragment's root view. call() runs a route straight on the StandInServer state with the logged-in
 * session, so the assertions check what the server holds, not only what the screen shows. tearDown
 * clears the PayTask test status so a forced Alipay answer cannot carry into the next test.
 */
package com.melnelio.dwjx.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alipay.sdk.app.PayTask;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.StandIn;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The membership screen (PayAliWxWithoutOrderActivity + PayMainFragment): goods, coupons, the three ways to pay. */
@RunWith(RobolectricTestRunner.class)
public class PayMainTest {

    private StandInServer server;
    private PayAliWxWithoutOrderActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800000001", "123456");
    }

    /** Opens the membership screen as the app does and waits for its goods. */
    private void open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayAliWxWithoutOrderActivity.start(caller);
        // Going through start() rather than building the activity directly keeps whatever the
        // helper puts on the intent.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        activity = Robolectric.buildActivity(PayAliWxWithoutOrderActivity.class, intent).setup().get();
        PayMainFragment pay = (PayMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        root = pay.getView();
        // The goods arrive asynchronously; until the adapter has rows, row() and the price label
        // would read an empty screen.
        StandIn.waitFor(() -> ((RecyclerView) root.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        // The forced Alipay answer is set through a static method, so it is cleared before the
        // next test runs.
        PayTask.setTestResultStatus(null);
        StandIn.stop(server);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        RecyclerView rv = root.findViewById(R.id.rv_list);
        // Robolectric does no real layout pass, so the list is measured and laid out at 1080 by
        // 2000 by hand; without it findViewHolderForAdapterPosition finds no bound row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapGoods(int position) {
        row(position).performClick();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
    }

    private void redeem(String code) {
        ((EditText) root.findViewById(R.id.et_invite_code)).setText(code);
        click(R.id.tv_get_coupon);
    }

    private DialogFragment dialog(Class<?> cls) {
        // Dialogs are shown through fragment transactions, so pending work is settled first; only
        // a fragment whose dialog is showing counts, so a dismissed dialog gives null.
        StandIn.settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private JsonObject call(String route) {
        // The empty JsonObject is the request body and the one-element array is passed as handle
        // requires; its content is not read here.
        return server.state().handle(route, LoginManager.getLoginResponse().sessid, new JsonObject(), new String[1]);
    }

    private JsonArray orders() {
        // The last test treats index 0 as the order just made.
        return call("user:orderlist").getAsJsonArray("order_list");
    }

    /** As if the Alipay client were installed: something answers alipays://. */
    private void installAlipay() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "AlipayEntry";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    @Test
    public void listsTheGoodsWithVipStateAndBalanceAndTheSelectedPrice() {
        open();
        assertEquals("您还不是全站通用户", text(R.id.tv_vip_endtime));
        // the seed gives no balance: 余额支付 can't be chosen
        assertEquals("0.00", text(R.id.tv_cash));
        // With a 0.00 balance, the cash option is disabled because it cannot cover the preselected
        // 30.00 item.
        assertFalse(root.findViewById(R.id.layout_pay_cash).isEnabled());
        RecyclerView rv = root.findViewById(R.id.rv_list);
        // Four rows: the activation tile at position 0, then goods at positions 1 to 3.
        assertEquals(4, rv.getAdapter().getItemCount());
        // the first real item is preselected and its price is the one shown
        assertEquals("30.00", text(R.id.tv_need_pay_value));
        // Tapping position 2 moves the selection; its check mark shows and the price label
        // follows, to 298.00.
        tapGoods(2);
        View row = row(2);
        assertEquals("年度会员", ((TextView) row.findViewById(R.id.goods_shopname)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_pay_shop_select).getVisibility());
        assertEquals("298.00", text(R.id.tv_need_pay_value));
        // the activation tile asks for a code
        tapGoods(0);
        assertEquals("激活码：", text(R.id.tv_invite_tips));
        assertEquals("0.00", text(R.id.tv_need_pay_value));
        // Paying on the tile with an empty code field is refused on the screen with a toast.
        click(R.id.btn_pay_aliwx);
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeGivesACouponAndTheWrongOneShowsTheServersMessage() {
        open();
        // The server rejects an unknown code, and its message becomes the toast.
        redeem("NOSUCH");
        StandIn.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));

        redeem("DWJX2026");
        // The coupon takes the preselected 30.00 down to 20.00; the label changes only once the
        // redeem answer arrives.
        StandIn.waitFor(() -> "20.00".equals(text(R.id.tv_need_pay_value)));
        assertEquals("新用户优惠券", text(R.id.tv_coupon));
        DialogFragment ok = dialog(GetCouponOkDialog.class);
        ok.getDialog().findViewById(R.id.get_coupon_ok_close).performClick();

        // replacing the applied coupon asks first, and nothing is redeemed until confirmed
        redeem("XH1002");
        DialogFragment ask = dialog(ChangeCouponDialog.class);
        assertEquals(null, dialog(GetCouponOkDialog.class));
        ask.getDialog().findViewById(R.id.change_coupon_ok_confirm).performClick();
        // Only the confirmation sends the new code, and its success dialog then appears.
        StandIn.waitFor(() -> dialog(GetCouponOkDialog.class) != null);
    }

    @Test
    public void onTheFreeCardOnlyAnActivationCodeTheServerHoldsGivesTheMembership() {
        open();
        tapGoods(0);
        // On the free card, a code the server does not hold is refused the same way and opens no
        // success dialog.
        redeem("NOSUCH");
        StandIn.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, dialog(GetCouponOkDialog.class));

        // The code is added to the server state only now, so the same flow that just failed
        // succeeds.
        server.state().addActivationCode("CARD2026", 30.0);
        redeem("CARD2026");
        StandIn.waitFor(() -> dialog(GetCouponOkDialog.class) != null);
        dialog(GetCouponOkDialog.class).getDialog().findViewById(R.id.get_coupon_ok_close).performClick();
        // The price stays 0.00, so paying completes without any payment client and the order
        // dialog appears.
        assertEquals("0.00", text(R.id.tv_need_pay_value));
        click(R.id.btn_pay_aliwx);
        StandIn.waitFor(() -> dialog(OrderOkDialog.class) != null);
        JsonObject goods = call("user:shopping");
        assertEquals(1, goods.get("is_vip").getAsInt());
        assertEquals("0.00", goods.get("cash").getAsString());
        // The membership leaves the balance at 0.00 and coupon_data with id 0.
        assertEquals(0, goods.getAsJsonObject("coupon_data").get("id").getAsInt());
    }

    @Test
    public void alipayMakesTheOrderAndTheUnpaidAnswerIsReportedFailed() {
        open();
        // no Alipay client: nothing is ordered
        click(R.id.layout_pay_alipay);
        click(R.id.btn_pay_aliwx);
        // Without the client the screen stops before ordering; settle lets any stray request
        // finish, so the empty order list shows that nothing was sent.
        assertEquals("您还未安装支付宝客户端", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        assertEquals(0, orders().size());

        installAlipay();
        click(R.id.btn_pay_aliwx);
        // With the client present and no forced status, the order is made but comes back unpaid:
        // the screen reports failure and the server records paystatus 4.
        StandIn.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> orders().get(0).getAsJsonObject().get("paystatus").getAsInt() == 4);
        // shopid 1 is the preselected first goods item.
        assertEquals(1, orders().get(0).getAsJsonObject().get("shopid").getAsInt());
        assertEquals(0, call("user:shopping").get("is_vip").getAsInt());
        // Both the server and the user info held by LoginManager must stay non-VIP.
        assertFalse(LoginManager.getUserInfo2().isVip());
    }

    @Test
    public void wechatWithoutItsClientSaysSoAndPaysNothing() {
        open();
        click(R.id.layout_pay_wechat);
        click(R.id.btn_pay_aliwx);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        assertEquals(0, orders().size());
    }

    @Test
    public void theBalancePaysWhenItCoversThePriceAndTheUserBecomesVip() {
        // The balance is added before open(), so the screen reads 50 and enables the cash option
        // for the 30.00 item.
        server.state().addBalance("13800000001", 50);
        open();
        click(R.id.layout_pay_cash);
        click(R.id.btn_pay_aliwx);
        StandIn.waitFor(() -> dialog(OrderOkDialog.class) != null);
        JsonObject goods = call("user:shopping");
        assertEquals(1, goods.get("is_vip").getAsInt());
        // 50 - 30 leaves 20.00, and the order is recorded with paystatus 1.
        assertEquals("20.00", goods.get("cash").getAsString());
        assertEquals(1, orders().get(0).getAsJsonObject().get("paystatus").getAsInt());
        // The expected date is formatted from the server's vip_end_time with DateUtil, so the test
        // does not depend on the current date.
        String end = DateUtil.parseTimeToYMDS(goods.get("vip_end_time").getAsLong());
        assertEquals("您是全站通会员，有效期至" + end, text(R.id.tv_vip_endtime));
        assertTrue(((TextView) dialog(OrderOkDialog.class).getDialog().findViewById(R.id.tv_order_ok_text2))
                .getText().toString().contains(end));
        assertTrue(LoginManager.getUserInfo2().isVip());
        assertEquals("20.00", text(R.id.tv_cash));

        // 20.00 left does not cover another month: the balance can't be chosen; it covers the trial
        assertFalse(root.findViewById(R.id.layout_pay_cash).isEnabled());
        tapGoods(3);
        assertTrue(root.findViewById(R.id.layout_pay_cash).isEnabled());
    }

    @Test
    public void onlyAnOrderPaidOnTheServerIsConfirmed() throws Exception {
        open();
        installAlipay();
        // the client claims success but nobody paid: the server refuses it
        PayTask.setTestResultStatus("9000");
        click(R.id.layout_pay_alipay);
        click(R.id.btn_pay_aliwx);
        // The screen asks the server about the order; an unpaid order gets the error dialog and no
        // membership.
        StandIn.waitFor(() -> dialog(OrderErrorDialog.class) != null);
        assertEquals(0, call("user:shopping").get("is_vip").getAsInt());
        dialog(OrderErrorDialog.class).getDialog().findViewById(R.id.order_error_close).performClick();

        // this time the payment service marks the order paid before the client reports back
        click(R.id.btn_pay_aliwx);
        // A plain wall-clock poll: the second order must exist on the server before it can be
        // marked paid, and five seconds bound the wait.
        long end = System.currentTimeMillis() + 5000;
        while (orders().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The assertion needs markOrderPaid to report success for the order just made.
        assertTrue(server.markOrderPaid(orders().get(0).getAsJsonObject().get("orderid").getAsString()));
        StandIn.waitFor(() -> dialog(OrderOkDialog.class) != null);
        String date = DateUtil.parseTimeToYMDS(call("user:shopping").get("vip_end_time").getAsLong());
        // The success toast, the dialog text and the header label all follow the server's
        // confirmation and show the same end date.
        assertEquals("订单确认成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) dialog(OrderOkDialog.class).getDialog().findViewById(R.id.tv_order_ok_text2))
                .getText().toString().contains(date));
        assertEquals("您是全站通会员，有效期至" + date, text(R.id.tv_vip_endtime));
    }
}
