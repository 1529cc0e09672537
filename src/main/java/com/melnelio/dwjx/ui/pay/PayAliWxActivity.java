/*
 * Runs the VIP renewal purchase screen. It loads the goods, the user's silver-coin balance and any
 * coupon from PayApi, shows the goods in a grid, lets the user pick a package, a pay method and a
 * coupon, and then submits the order. The chosen package fills shopId and payAmount, the method
 * rows set payType, and requestGoods and the coupon screen set hasCoupon and couponId; submitPay
 * sends shopId, payType and couponId. A silver-coin order completes inside the request callback.
 * Alipay and WeChat orders are handed to PayOrderActivity, and its OK result is passed back to
 * this screen's caller.
 */
package com.melnelio.dwjx.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.server.PayApi;
import com.melnelio.dwjx.server.bean.pay.CouponData;
import com.melnelio.dwjx.server.bean.pay.GoodsInfo;
import com.melnelio.dwjx.server.bean.pay.GoodsSendPackage;
import com.melnelio.dwjx.server.bean.pay.OrderInfo;
import com.melnelio.dwjx.server.bean.pay.PaySendPackage;

import java.util.Properties;

public class PayAliWxActivity extends BaseCompatActivity implements View.OnClickListener
        , AdapterView.OnItemClickListener {

    /**
     * Silver-coin balance parsed from the goods response; the pay button compares it with
     * payAmount before allowing a payType 3 order.
     */
    double balance = 0.00;
    GoodsAdapter goodsAdapter;
    TextView cashText;

    private Button payButton;

    private TextView couponText;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private LinearLayout silverLayout;
    //优惠券
    private LinearLayout couponLayout;

    private ImageView alipayIcon;
    private ImageView wechatIcon;
    private ImageView silverIcon;

    private TextView needPayText;

    private GridView goodsGrid;
    private GoodsInfo selectedGoods;
    private TextView vipEndTimeText;

    /**
     * Request codes matched in onActivityResult: 1 for the order screen and 2 for the coupon
     * screen. The _ALT constants hold the same values, so a start with either form reaches the
     * same branch.
     */
    private static final int PAY_REQUEST_CODE = 1;
    private static final int COUPON_REQUEST_CODE = 2;
    private static final int PAY_REQUEST_CODE_ALT = 1;
    private static final int COUPON_REQUEST_CODE_ALT = 2;

    /**
     * Price shown as the amount to pay. A value of 0.00 means no package is chosen yet, and the
     * pay button checks for that first.
     */
    private double payAmount = 0.00;
    /**
     * Kept from the chosen package so that a coupon picked later can recompute payAmount without
     * reading the goods again.
     */
    private double originalPrice = 0.00;
    private double couponPrice =0.00;
    /**
     * hasCoupon decides whether the package's coupon_price is subtracted; couponId goes into the
     * pay request and is 0 when no coupon applies.
     */
    Boolean hasCoupon = false;
    int couponId = 0;
    private int shopId = 0;
    int payType = 0; //1支付宝 2微信 3银币

    CouponData couponData = new CouponData();
    private GoodsAdapter.ItemClickHandler itemListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_ywz);
        super.onCreate(savedInstanceState);
        Properties properties = new Properties();
        properties.setProperty("Pay","buy");
        // Must run before the listeners below are attached, because it assigns the button and
        // layout fields they use.
        initViews();
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: package, then method, then the balance for silver coins.
                // For example, balance 50 with payAmount 88 shows the shortage message and sends
                // nothing.
                if (payAmount == 0.00) {
                    XLTToast.makeText(getApplicationContext(), "请选择VIP续费套餐").show();
                } else if (payType == 0) {
                    XLTToast.makeText(getApplicationContext(), "请选择支付方式").show();
                } else if (payType == 3) {   //用银币支付
                    if (balance < payAmount) {
                        XLTToast.makeText(getApplicationContext(), "银币不足，请换一种支付方式").show();
                    } else {
                        // The dialog is closed by dismissProgressDialog in the submitPay callback.
                        showLoading(R.string.global_list_loading);
                        submitPay();  //做请求
                    }
                } else {    //使用支付宝或者微信支付
                    showLoading(R.string.global_list_loading);
                    submitPay();
                }
            }
        });

        // Each method row marks its own icon, clears the other two so one method shows as chosen,
        // and stores the matching payType.
        silverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayIcon.setImageResource(R.mipmap.pay_no_select);
                wechatIcon.setImageResource(R.mipmap.pay_no_select);
                silverIcon.setImageResource(R.mipmap.pay_select);
                payType = 3;
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayIcon.setImageResource(R.mipmap.pay_select);
                wechatIcon.setImageResource(R.mipmap.pay_no_select);
                silverIcon.setImageResource(R.mipmap.pay_no_select);
                payType = 1;
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayIcon.setImageResource(R.mipmap.pay_no_select);
                wechatIcon.setImageResource(R.mipmap.pay_select);
                silverIcon.setImageResource(R.mipmap.pay_no_select);
                payType = 2;
            }
        });

        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayAliWxActivity.this, GetCouponActivity.class);
                Bundle bundle = new Bundle();
                // With no loaded coupon, the id is forced to 0 before couponData is wrapped in a
                // Bundle and passed to GetCouponActivity.
                if (!hasCoupon)
                    couponData.id = 0;
                bundle.putSerializable("couponData", couponData);
                intent.putExtra("bundle", bundle);
                // The result comes back with request code 2, which the coupon branch of
                // onActivityResult handles.
                startActivityForResult(intent, COUPON_REQUEST_CODE_ALT);
            }
        });
    }

    /**
     * Binds the views, creates a fresh goods adapter, shows the VIP end time and starts the goods
     * request. It runs again after every pay attempt, so each call replaces the adapter and
     * reloads the goods and balance.
     */
    public void initViews() {
        payButton = (Button) findViewById(R.id.button_pay_aliwx); //支付按钮
        couponText = (TextView) findViewById(R.id.TextView_coupon); //优惠券文本框
        alipayLayout = (LinearLayout) findViewById(R.id.layout_pay_alipay);
        wechatLayout = (LinearLayout) findViewById(R.id.layout_pay_wechat);
        silverLayout = (LinearLayout) findViewById(R.id.layout_pay_silver);
        couponLayout = (LinearLayout) findViewById(R.id.LinearLayout_coupon);
        goodsGrid = (GridView) findViewById(R.id.goods_list);
        goodsAdapter = new GoodsAdapter(this);   //商品的适配器
        goodsGrid.setAdapter(goodsAdapter);
        itemListener = null;

        goodsGrid.setOnItemClickListener(this);
        // Turns the pay button back on after submitPay disabled it, because initViews also runs
        // when a pay request returns.
        payButton.setEnabled(true);

        alipayIcon = (ImageView) findViewById(R.id.imageView_pay_ali);
        wechatIcon = (ImageView) findViewById(R.id.imageView_pay_wx);
        silverIcon = (ImageView) findViewById(R.id.imageView_pay_silver);
        needPayText = (TextView) findViewById(R.id.tv_need_pay_value);

        vipEndTimeText = (TextView) findViewById(R.id.tv_vip_endtime);
        // A vip_end_time of 0 or less shows the not-VIP-or-expired message instead of a date.
        if (LoginManager.getUserInfo2().vip_end_time > 0) {
            vipEndTimeText.setText(DateUtil.parseTimeToYMDHMS(LoginManager.getUserInfo2().vip_end_time));      //获取VIP到期时间
        } else {
            vipEndTimeText.setText("您还不是VIP或者VIP已经过期");
        }
        cashText = (TextView) findViewById(R.id.tv_cash);
        requestGoods();
    }

    /**
     * Fetches goods, cash and any coupon. A null result shows an error and closes the screen.
     */
    public void requestGoods() {
        PayApi.requestGoods(new GoodsSendPackage(), (result, error) -> {
            dismissProgressDialog();
            if (result != null) {
                // A coupon counts only when it has an id above 0; otherwise couponId is reset
                // to 0 and couponData keeps its earlier value.
                if (result.coupon_data != null && result.coupon_data.id > 0) {
                    hasCoupon = true;
                    couponData = result.coupon_data;
                    couponId = result.coupon_data.id;
                } else {
                    hasCoupon = false;
                    couponId = 0;
                }
                // Balance and the default selection update only when the list has goods.
                // Double.valueOf throws NumberFormatException if cash is not numeric text.
                if (!result.goods_list.isEmpty()) {
                    goodsAdapter.setGoods(result.goods_list);
                    cashText.setText(result.cash);
                    balance = Double.valueOf(result.cash);
                    if (result.goods_list.size() > 0) {
                        selectDefaultGoods();
                    }
                }
            } else {
                XLTToast.makeText(getApplicationContext(), "获取商品失败").show();
                finish();
            }
        });
    }

    /**
     * The button stays disabled until initViews in the callback turns it back on.
     */
    public void submitPay() {
        payButton.setEnabled(false);
        PayApi.requestPay(new PaySendPackage(shopId, payType, couponId), (result, error) -> {
            dismissProgressDialog();
            if (result != null && error == null) {
                // A silver-coin order needs no further step, so the screen reloads and returns
                // before any order fields are read.
                if (payType == 3) {
                    //银币支付直接完成，刷新页面
                    XLTToast.makeText(getApplicationContext(), "支付成功").show();
                    initViews();
                    return;
                }
                // Every order field is forwarded unchanged to PayOrderActivity as a string extra,
                // with payType added as an int extra.
                String orderid = result.orderid;
                OrderInfo order_data = result.order_data;
                String ordertime = result.ordertime;
                String price = result.price;
                String appId = order_data.appId;
                String parenterId = order_data.parenterId;
                String prepayId = order_data.prepayId;
                String nonceStr = order_data.nonceStr;
                String timeStamp = order_data.timeStamp;
                String packageValue = order_data.packageValue;
                String sign = order_data.sign;
                Intent intent = new Intent(PayAliWxActivity.this, PayOrderActivity.class);
                intent.putExtra("orderinfo", order_data.orderinfo);
                intent.putExtra("orderid", orderid);
                intent.putExtra("appId", appId);
                intent.putExtra("ordertime", ordertime);
                intent.putExtra("price", price);
                intent.putExtra("parenterId", parenterId);
                intent.putExtra("prepayId", prepayId);
                intent.putExtra("nonceStr", nonceStr);
                intent.putExtra("timeStamp", timeStamp);
                intent.putExtra("packageValue", packageValue);
                intent.putExtra("sign", sign);
                intent.putExtra("payType", payType);
                startActivityForResult(intent, PAY_REQUEST_CODE);
            } else {
                XLTToast.makeText(getApplicationContext(), error.getMessage()).show();
            }
            // Reached on both the Alipay/WeChat path and the failure path; it reloads the goods
            // and re-enables the button.
            initViews();
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same steps as selectDefaultGoods, but for the tapped position. For example, price 98 and
        // coupon_price 10 with hasCoupon true give a payAmount of 88.0, which is shown as "88.0".
        selectedGoods = goodsAdapter.getGoods(position);  //获取选中的某一项
        goodsAdapter.setSelectedIndex(position);
        goodsAdapter.notifyDataSetChanged();  //更新UI
        couponText.setText(selectedGoods.coupon_des);
        originalPrice = Double.valueOf(selectedGoods.price);
        couponPrice = Double.valueOf(selectedGoods.coupon_price);
        shopId = selectedGoods.shopid;
        payAmount = Double.valueOf(selectedGoods.price);
        if (hasCoupon)
            payAmount = Double.valueOf(selectedGoods.price) - Double.valueOf(selectedGoods.coupon_price);
        needPayText.setText(String.valueOf(payAmount));
    }

    public void selectDefaultGoods() {
        // Picks the second package when there is more than one, otherwise the first; with three
        // goods the index is 1.
        int position = goodsAdapter.getCount() > 1 ? 1 : 0;
        selectedGoods = goodsAdapter.getGoods(position);
        goodsAdapter.setSelectedIndex(position);
        goodsAdapter.notifyDataSetChanged();
        couponText.setText(selectedGoods.coupon_des);
        originalPrice = Double.valueOf(selectedGoods.price);
        couponPrice = Double.valueOf(selectedGoods.coupon_price);
        shopId = selectedGoods.shopid;
        payAmount = Double.valueOf(selectedGoods.price);
        if (hasCoupon)
            payAmount = Double.valueOf(selectedGoods.price) - Double.valueOf(selectedGoods.coupon_price);
        needPayText.setText(String.valueOf(payAmount));
    }

    @OnClick(R.id.ll_back)
    public void clickBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from the order screen is relayed to this screen's caller with the same
        // data, and then this screen closes.
        if (requestCode == PAY_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
        // A chosen coupon sets hasCoupon. Only when a package is already priced does it reprice as
        // originalPrice minus couponPrice. couponId defaults to 0 if the extra is absent.
        if (requestCode == COUPON_REQUEST_CODE && resultCode == RESULT_OK) {
            hasCoupon = true;
            if (payAmount > 0) {
                payAmount = originalPrice - couponPrice;
                needPayText.setText(String.valueOf(payAmount));
            }
            couponId = data.getIntExtra("couponid", 0);
        }
    }
}
