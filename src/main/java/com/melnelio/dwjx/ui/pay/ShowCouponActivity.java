/*
 * Shows the user's discount coupon. On open it requests goods data and, if that reply carries a
 * coupon with a positive id, displays its invite code and expiry; otherwise it prompts for an
 * invite code. Pressing the get button with a non-empty code requests a coupon, and a successful
 * reply fills the same views, sets hasCoupon and posts a CouponEvent on EventBus. The selection
 * row stays hidden until one of the two replies shows a coupon.
 */
package com.melnelio.dwjx.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.holder.CouponEvent;
import com.melnelio.dwjx.server.PayApi;
import com.melnelio.dwjx.server.bean.pay.CouponData;
import com.melnelio.dwjx.server.bean.pay.CouponRecvPackage;
import com.melnelio.dwjx.server.bean.pay.CouponSendPackage;
import com.melnelio.dwjx.server.bean.pay.GoodsRecvPackage;
import com.melnelio.dwjx.server.bean.pay.GoodsSendPackage;

import org.greenrobot.eventbus.EventBus;

public class ShowCouponActivity extends BaseCompatActivity implements View
        .OnClickListener {

    EditText inviteCodeEdit;
    Button getCouponButton;
    TextView inviteCodeView;
    TextView expireView;
    LinearLayout selectCouponLayout;
    ImageView selectCouponImage;
    TextView selectCouponText;
    /**
     * Freshly constructed, so initViews shows its default fields until a reply replaces them.
     */
    private CouponData coupon = new CouponData();
    /**
     * True once a reply has shown a coupon, false when the goods reply carried none.
     */
    boolean hasCoupon = false;

    /**
     * Starts with no extras; everything shown comes from the server.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShowCouponActivity.class));
    }

    @Override
    protected void onNavigationBack() {
        finish();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_discount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and initViews runs after it, so the view lookups
        // find the inflated views.
        setContentView(R.layout.activity_coupon);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void initViews() {
        inviteCodeEdit = (EditText)findViewById(R.id.et_invitecode);
        getCouponButton = (Button)findViewById(R.id.button_get_coupon);
        getCouponButton.setOnClickListener(this);
        inviteCodeView = (TextView)findViewById(R.id.tv_invate_code);
        expireView =(TextView)findViewById(R.id.tv_coupon_expire);
        selectCouponLayout = (LinearLayout)findViewById(R.id.LinearLayout_select_coupon);
        selectCouponLayout.setOnClickListener(this);
        selectCouponImage = (ImageView)findViewById(R.id.imageView_coupon_select);
        selectCouponText = (TextView)findViewById(R.id.tx_coupon_select);
        // All three selection views start hidden; only selectCouponLayout is made visible later,
        // by onResponseGoods or onResponseCoupon.
        selectCouponText.setVisibility(View.GONE);
        selectCouponImage.setVisibility(View.GONE);
        selectCouponLayout.setVisibility(View.GONE);
        inviteCodeView.setText(coupon.invicode);

        expireView.setText(DateUtil.parseTimeToYMDS(coupon.endtime));

        loadCoupon();
    }

    public void loadCoupon() {
        // The dialog is closed in onResponseGoods, which calls dismissProgressDialog first on both
        // success and failure.
        showLoading("正在获取折扣券显示信息，请稍后");
        PayApi.requestGoods(new GoodsSendPackage(), GoodsResponseCallback.create
                (this));
    }

    void onResponseGoods(GoodsRecvPackage data, ApiError error) {
        dismissProgressDialog();
        // Both must hold for the success path; the else path reads error.getMessage() and closes
        // the activity, so it expects a non-null error.
        if (data != null && error == null) {
            // A coupon with a positive id means the user already owns one
            if (data.coupon_data != null && data.coupon_data.id > 0) {
                hasCoupon = true;
                selectCouponLayout.setVisibility(View.VISIBLE);
                inviteCodeView.setText(data.coupon_data.invicode);
                expireView.setText(DateUtil.parseTimeToYMDS(data.coupon_data.endtime));
            } else {
                XLTToast.makeText(getApplicationContext(),
                        "您还没有折扣券，请输入邀请码领券")
                        .show();
                selectCouponLayout.setVisibility(View.GONE);
                hasCoupon = false;
            }
        } else {
            XLTToast.makeText(getApplicationContext(), error.getMessage()).show();
            finish();
        }
    }

    public void requestCoupon(String invateCode) {
        // The code is sent as typed; emptiness is checked in onClick, not here.
        PayApi.requestCoupon(new CouponSendPackage(invateCode), CouponResponseCallback.create(this));
    }

    void onResponseCoupon(CouponRecvPackage data, ApiError error) {
        dismissProgressDialog();
        if (data != null && error == null) {
            XLTToast.makeText(getApplicationContext(),
                    "获取折扣券成功，请在有效期间内使用")
                    .show();
            selectCouponLayout.setVisibility(View.VISIBLE);
            inviteCodeView.setText(data.invicode);
            expireView.setText(DateUtil.parseTimeToYMDS(data.endtime));
            hasCoupon = true;
            selectCouponImage.setImageResource(R.mipmap.pay_select);
            // Tells EventBus subscribers elsewhere that a coupon was obtained; the event carries 2
            // and no payload.
            EventBus.getDefault().post(new CouponEvent(2, null));
        } else {
            XLTToast.makeText(getApplicationContext(), error.getMessage()).show();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.button_get_coupon) {
            Log.d("zhangsan", "button_get_coupon");
            String invite_code = inviteCodeEdit.getText().toString();
            // Empty input only toasts and no request is made. Clicks on selectCouponLayout also
            // arrive here but match no id, so they do nothing.
            if(TextUtils.isEmpty(invite_code)) {
                showShortToast("邀请码不能为空");
            }
            else {
                requestCoupon(invite_code);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
    }


}
