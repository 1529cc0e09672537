/*
 * Shows an order passed in by Intent extras, runs a 29:59 countdown, and pays through Alipay or
 * WeChat depending on the payType extra. Each outcome, whether payment success, failure, user
 * cancel, back navigation, timer expiry or a result from a launched activity, is reported to the
 * server through reportOrderStatus, and the exit paths return a pay_result extra with RESULT_OK.
 * Alipay runs on a worker thread and comes back through handler, while the countdown's end arrives
 * as an EventBus LabelHolder.
 */
package com.melnelio.dwjx.ui.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.holder.LabelHolder;
import com.melnelio.dwjx.server.OrderApi;
import com.melnelio.dwjx.server.bean.pay.OrderInfo;
import com.melnelio.dwjx.server.bean.pay.OrderSendPackage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PayOrderActivity extends BaseCompatActivity implements View
        .OnClickListener {



    /**
     * WeChat pay parameters, copied from Intent extras in initViews and into payInfo when the pay
     * button is pressed.
     */
    String nonceStr ;
    String timeStamp ;
    String packageValue ;
    String sign;
    String appId;
    String parenterId;
    String prepayId;


    Button payButton;
    TextView orderView;
    TextView timeView;
    TextView priceView;
    TextView cancelOrderView;
    TextView ledouNumberView;
    TextView orderManView;
    TimerTextView timerView;
    Intent intent;



    private static final int MSG_ALIPAY_RESULT = 1;
    private static final int PAY_TYPE_ALIPAY = 1;
    private static final int PAY_TYPE_WECHAT = 2;
    private IWXAPI wxApi;

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs on the UI
     * thread; the Alipay worker thread posts its result map here so toasts and the status report
     * happen there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT: {
                    PayResult payResult = new PayResult((Map<String, String>)
                            msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // Each branch sends the status code paired with its detail string: 1 with
                    // success, 5 with cancel, and 4 with fail for everything else, so an
                    // unrecognised resultStatus counts as failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        reportOrderStatus(orderId,1, "success");
                        Toast.makeText(PayOrderActivity.this, "支付成功", Toast
                                .LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        reportOrderStatus(orderId, 5, "cancel");
                        Toast.makeText(PayOrderActivity.this, "支付取消", Toast
                                .LENGTH_SHORT).show();
                    } else {
                        reportOrderStatus(orderId, 4, "fail");
                        Toast.makeText(PayOrderActivity.this, "支付失败", Toast
                                .LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Minutes then seconds, handed to TimerTextView.setTimes.
     */
    long [] timeLimits = {29, 59};
    String orderInfo = "";
    String orderId ="" ;
    String orderTime = "";
    double amount = 0;
    long ledouCount = 0 ;
    int payType = 0;
    OrderInfo payInfo = new OrderInfo();

    /**
     * Takes seconds since the epoch as a decimal string, scales to milliseconds and formats in the
     * device's default time zone; "0" yields 1970-01-01 00:00:00 when that zone is UTC. A null or
     * non-numeric string throws NumberFormatException.
     */
    public String formatTime(String time) {
        Long l = Long.parseLong(time)*1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date  = new Date(l);
        return String.valueOf(format.format(date));
    }

    @Override
    protected void onNavigationBack() {
        // Back navigation counts as cancellation: the server gets status 5, and the caller still
        // receives RESULT_OK, so it must read the pay_result extra to tell cancel from payment.
        reportOrderStatus(orderId,5, "cancel");
        Intent intent = new Intent();
        intent.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate and initViews runs last, so every
        // findViewById finds the inflated views.
        setContentView(R.layout.activity_order_detail);
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // The countdown has run out: the order is cancelled
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelHolder holder) {
        // Only the TimerOver label triggers the cancel exit; other LabelHolder posts are ignored.
        String label = holder.getLabel();
        if (label.equals("TimerOver")) {
            reportOrderStatus(orderId, 5, "cancel");
            Intent intent = new Intent();
            intent.putExtra("pay_result", "cancel");
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    private void initViews() {
        payButton = (Button)findViewById(R.id.Button_pay);
        ledouNumberView = (TextView)findViewById(R.id.tv_ledou_number);
        orderView = (TextView)findViewById(R.id.tv_order);
        timeView = (TextView)findViewById(R.id.tv_time);
        priceView = (TextView)findViewById(R.id.tv_order_price);
        orderManView = (TextView)findViewById(R.id.tv_order_man);
        timerView = (TimerTextView)findViewById(R.id.tvTimerTextView);
        // setTimes must precede start, since start computes and draws the first tick from these
        // values immediately.
        timerView.setTimes(timeLimits);
        if (!timerView.isRunning()) {
            timerView.start();
        }

        cancelOrderView = (TextView)findViewById(R.id.tv_cancel_order);
        payButton.setOnClickListener(this);
        cancelOrderView.setOnClickListener(this);
        intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        orderInfo = intent.getStringExtra("orderinfo");
        orderTime = intent.getStringExtra("ordertime");
        parenterId = intent.getStringExtra("parenterId");
        prepayId = intent.getStringExtra("prepayId");
        nonceStr = intent.getStringExtra("nonceStr");
        timeStamp = intent.getStringExtra("timeStamp");
        packageValue = intent.getStringExtra("packageValue");
        sign = intent.getStringExtra("sign");
        appId = intent.getStringExtra("appId");
        // A missing ordertime extra becomes the string "null" here and formatTime then throws, so
        // the extra must be a numeric string.
        String format_time = formatTime(String.valueOf(orderTime));
        String amount = intent.getStringExtra("price");
        // Defaults to 0 when absent, and onClick then starts neither payment.
        payType = intent.getIntExtra("payType",0);
        Log.d("zhangsan", String.valueOf(payType));
        orderView.setText(orderId);
        timeView.setText(format_time);
        priceView.setText(amount+"元");
        ledouNumberView.setText(String.valueOf(ledouCount)+"乐豆");
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.Button_pay) {
            // Only 1 and 2 reach a payment method; the two checks exclude each other since payType
            // holds one value.
            if (payType == PAY_TYPE_ALIPAY) {

                Log.d("zhangsan", "支付宝支付");
                payWithAlipay(orderInfo);
            }
            if(payType == PAY_TYPE_WECHAT) {

                Log.d("zhangsan","微信支付");
                // The extras are copied into payInfo at click time, and payWithWechat reads only
                // payInfo.
                payInfo.appId = appId;
                Log.d("zhangsan", appId);
                payInfo.parenterId = parenterId;
                Log.d("zhangsan", parenterId);
                payInfo.prepayId = prepayId;
                Log.d("zhangsan", prepayId);
                payInfo.nonceStr = nonceStr;
                Log.d("zhangsan",nonceStr);
                payInfo.timeStamp = timeStamp;
                Log.d("zhangsan", timeStamp);
                payInfo.packageValue = packageValue;
                Log.d("zhangsan",packageValue);
                payInfo.sign = sign;
                Log.d("zhangsan", sign);
                payWithWechat(payInfo);
            }
        }
        else if(view.getId() == R.id.tv_cancel_order) {
            // Same exit as back navigation.
            reportOrderStatus(orderId, 5, "cancel");
            Intent intent = new Intent();
            intent.putExtra("pay_result", "cancel");
            setResult(RESULT_OK, intent);
            finish();
        }

    }



    /**
     * Sends orderId, status and detail to OrderApi.requestUpdateOrder and returns at once; the
     * reply only reaches PayOrderResponseCallback, which toasts on success, so the finish paths do
     * not wait for it.
     */
    public void reportOrderStatus(String orderId, int status, String pay_detail) {
        OrderSendPackage sendPackage = new OrderSendPackage(orderId, status, pay_detail);
        OrderApi.requestUpdateOrder(sendPackage, PayOrderResponseCallback.create(this));

    }

    public void payWithAlipay(final String orderString) {
        Log.d("zhangsan",orderString);
        // PayTask.payV2 blocks until Alipay's flow returns, so it runs on a new thread and hands
        // its result map to handler as MSG_ALIPAY_RESULT instead of touching views here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);

                Message msg = new Message();
                msg.what = MSG_ALIPAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a PayReq from payInfo and hands it to the WeChat app through sendReq; no status is
     * reported here, and the outcome arrives outside this method.
     */
    public void payWithWechat(OrderInfo payInfo) {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);   // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = payInfo.appId;
        req.partnerId = payInfo.parenterId;
        req.prepayId =  payInfo.prepayId;
        req.nonceStr =  payInfo.nonceStr;
        req.timeStamp = payInfo.timeStamp;
        req.packageValue = payInfo.packageValue;
        req.sign =  payInfo.sign;
        wxApi.sendReq(req);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        // Only requestCode 1 with RESULT_OK is handled; other results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // The incoming data is passed back unchanged before deciding, so the caller of this
            // activity sees the same pay_result.
            setResult(RESULT_OK, data);

            // invalid is reported like cancel with status 5, and any other value leaves the
            // activity open.
            String value = data.getExtras().getString("pay_result");
            if(value.equals("success")) {
                reportOrderStatus(orderId, 1, "success");
                finish();
            } else if(value.equals("fail")) {
                reportOrderStatus(orderId, 4, "fail");
                finish();
            } else if(value.equals("cancel")) {
                reportOrderStatus(orderId, 5, "cancel");
                finish();
            } else if(value.equals("invalid")) {
                reportOrderStatus(orderId, 5, "cancel");
                finish();
            }

            String error_msg = data.getExtras().getString("error_msg");

        }
    }


}
