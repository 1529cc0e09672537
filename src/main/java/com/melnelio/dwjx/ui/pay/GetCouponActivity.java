/*
 * Lets the user see the coupon passed in for an order, toggle whether it is used, and redeem a new
 * one by code. initViews reads the incoming CouponData from the intent's "bundle" extra and fills
 * the views and the selected and hasCoupon flags. Redeeming goes through requestCoupon to PayApi,
 * and onResponseGetCoupon copies a successful result into selectedCoupon and the flags; a
 * ChangeCouponDialog asks for confirmation first when a coupon is already held. Leaving, by the
 * back view or by rechecking the coupon, posts a CouponEvent on the default EventBus whose code
 * depends on selected and couponGot, then finishes.
 */
package com.melnelio.dwjx.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.holder.CouponEvent;
import com.melnelio.dwjx.server.PayApi;
import com.melnelio.dwjx.server.bean.pay.CouponData;
import com.melnelio.dwjx.server.bean.pay.CouponRecvPackage;
import com.melnelio.dwjx.server.bean.pay.CouponSendPackage;
import com.melnelio.dwjx.util.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class GetCouponActivity extends BaseCompatActivity implements View.OnClickListener {

    EditText couponCodeInput;
    Button getCouponButton;

    TextView inviteCodeText;
    TextView expireText;

    LinearLayout selectCouponLayout;
    LinearLayout getCouponLayout;
    ImageView selectCouponImage;
    /**
     * Holds the coupon received in the intent; initViews replaces it, so the initial empty
     * instance is only a default.
     */
    private CouponData couponData = new CouponData();
    /**
     * The coupon this screen currently holds. It is copied from the incoming data when that id is
     * positive, or from a successful redeem response, and it is posted with event code 3 when the
     * user leaves with it unchecked.
     */
    CouponData selectedCoupon = new CouponData();
    LoadingViewHolder loadingViewHolder;
    /**
     * Id of the held coupon; an incoming value of zero or less means no coupon.
     */
    int couponId;
    /**
     * Set only from a redeem response, so it stays null until one succeeds.
     */
    Double couponPrice;
    /**
     * Whether the coupon is checked for use; it drives the icon and the event posted on exit.
     */
    boolean selected = true;
    /**
     * True once any coupon is held, which makes redeeming ask for confirmation first.
     */
    boolean hasCoupon = false;
    /**
     * Set only after a successful redeem on this screen; it chooses event code 2 over 1 when
     * leaving while checked.
     */
    boolean couponGot = false;

    @Override
    protected int getTitleRes() {
        return R.string.order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {

        couponCodeInput = (EditText) findViewById(R.id.et_invitecode);
        getCouponButton = (Button) findViewById(R.id.button_get_coupon);
        getCouponButton.setOnClickListener(this);
        inviteCodeText = (TextView) findViewById(R.id.tv_invate_code);
        expireText = (TextView) findViewById(R.id.tv_coupon_expire);
        selectCouponLayout = (LinearLayout) findViewById(R.id.LinearLayout_select_coupon);
        selectCouponLayout.setOnClickListener(this);
        selectCouponImage = (ImageView) findViewById(R.id.imageView_coupon_select);
        getCouponLayout = (LinearLayout) findViewById(R.id.layout_get_coupon);
        // The select-coupon row is the content view handed to LoadingViewHolder, with the loading
        // container as its empty view. The content state is shown first and is switched to the
        // empty state below when no coupon came in.
        View emptyViewContainer = findViewById(R.id.loading_container);
        loadingViewHolder = new LoadingViewHolder(selectCouponLayout, emptyViewContainer, this, this);
        loadingViewHolder.showView(LoadingViewHolder.STATE_CONTENT);

        // The caller must pass a "bundle" extra holding a CouponData under "couponData"; without
        // either, the reads below fail on a null reference.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        couponData = (CouponData) bundle.getSerializable("couponData");
        couponId = couponData.id;
        // Example: an incoming id of 12 copies id, price, code and expiry into selectedCoupon and
        // shows the row, while an id of 0 hides the row and marks no coupon.
        if (couponId > 0) {
            selectedCoupon.id = couponData.id;
            selectedCoupon.price = couponData.price;
            selectedCoupon.invicode = couponData.invicode;
            selectedCoupon.endtime = couponData.endtime;
            selectCouponLayout.setVisibility(View.VISIBLE);
            hasCoupon = true;
        } else {
            selectCouponLayout.setVisibility(View.GONE);
            hasCoupon = false;
            loadingViewHolder.showView(LoadingViewHolder.STATE_EMPTY);
        }
        // The checked state comes from the caller's flag, overriding the field's default of true.
        selected = couponData.bSelectCoupon;
        if (selected == true) {
            selectCouponImage.setImageResource(R.mipmap.pay_select);
        } else {
            selectCouponImage.setImageResource(R.mipmap.pay_no_select);
        }
        // The code and expiry texts are filled from the incoming data even when the row is hidden.
        inviteCodeText.setText(couponData.invicode);
        expireText.setText(DateUtil.parseTimeToYMDS(couponData.endtime));
        // The layout_get_coupon section is hidden on every start.
        getCouponLayout.setVisibility(View.GONE);

    }

    /**
     * Runs either straight from the redeem button or from ChangeCouponDialog's confirm callback.
     */
    public void requestCoupon(String code) {
        final CouponSendPackage couponSendPackage = new CouponSendPackage(code);
        // On success the new coupon becomes the selected one, otherwise the error is shown
        PayApi.requestCoupon(couponSendPackage, GetCouponResponseCallback.create(this));
    }

    /**
     * Handles the redeem result; the null check on the row skips all work when initViews has not
     * set the views.
     */
    void onResponseGetCoupon(CouponRecvPackage recvPackage, ApiError error) {
        if (selectCouponLayout != null) {
            // Success needs a package and no error. The success dialog is shown, the row displays
            // the new code and expiry, and the coupon becomes both held and checked, with
            // couponGot recording that it was redeemed here.
            if (recvPackage != null && error == null) {
                UIHelper.showDialog(this, GetCouponOkDialog.newInstance(), "GetCouponOkDialog");
                selectCouponLayout.setVisibility(View.VISIBLE);
                inviteCodeText.setText(recvPackage.invicode);
                expireText.setText(DateUtil.parseTimeToYMDS(recvPackage.endtime));
                couponId = recvPackage.id;
                couponPrice = recvPackage.price;
                selected = true;
                hasCoupon = true;
                couponGot = true;
                selectedCoupon.id = recvPackage.id;
                selectedCoupon.price = recvPackage.price;
                selectedCoupon.invicode = recvPackage.invicode;
                selectedCoupon.endtime = recvPackage.endtime;
                selectCouponImage.setImageResource(R.mipmap.pay_select);
            } else {
                XLTToast.makeText(this, error.getMessage()).show();
            }
        }
    }

    @OnClick(R.id.ll_back)
    public void clickBack() {

        // Back posts exactly one event before finishing: code 3 with selectedCoupon when
        // unchecked, code 2 when checked after a redeem here, and code 1 otherwise. For example,
        // redeeming and then pressing back gives code 2.
        if (selected == false) {
            CouponEvent couponEvent = new CouponEvent(3, selectedCoupon);
            EventBus.getDefault().post(couponEvent);
        } else {
            if (couponGot == true) {
                CouponEvent couponEvent = new CouponEvent(2, null);
                EventBus.getDefault().post(couponEvent);
            } else {
                CouponEvent couponEvent = new CouponEvent(1, null);
                EventBus.getDefault().post(couponEvent);
            }
        }
        finish();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LinearLayout_select_coupon:

                // Tapping the row while checked only unchecks it. Tapping it while unchecked
                // rechecks it, posts code 2 and closes the screen at once.
                if (selected == true) {
                    selected = false;
                    selectCouponImage.setImageResource(R.mipmap.pay_no_select);
                } else {
                    selected = true;
                    CouponEvent couponEvent = new CouponEvent(2, null);
                    EventBus.getDefault().post(couponEvent);
                    selectCouponImage.setImageResource(R.mipmap.pay_select);
                    finish();
                }
                break;
            case R.id.button_get_coupon:
                // An empty code shows a prompt toast and sends nothing. When a coupon is already
                // held, the request waits for the user to confirm the replacement.
                String code = couponCodeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入邀请码");
                } else if (hasCoupon == true) {

                    ChangeCouponDialog dialog = ChangeCouponDialog.newInstance();
                    UIHelper.showDialog(this, dialog, "ChangeCouponDialog");
                    // The listener is attached after showing, which works because the dialog reads
                    // it only when OK is tapped; the lambda keeps the code as it was typed at the
                    // time of the tap.
                    dialog.setConfirmListener(view -> requestCoupon(code));
                } else {
                    requestCoupon(code);
                }
                break;
            default:
                break;
        }
    }

}
