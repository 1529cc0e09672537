/*
 * Click listener that sends a coupon code fixed at creation to GetCouponActivity.requestCoupon on
 * every click, ignoring which view fired.
 */
package com.melnelio.dwjx.ui.pay;

import android.view.View;

final class GetCouponClickListener implements View.OnClickListener {

    private final GetCouponActivity activity;

    /**
     * Read once when create is called, not at click time, so later input changes do not reach this
     * listener.
     */
    private final String couponCode;

    private GetCouponClickListener(GetCouponActivity activity, String couponCode) {
        this.activity = activity;
        this.couponCode = couponCode;
    }

    public static View.OnClickListener create(GetCouponActivity activity, String couponCode) {
        return new GetCouponClickListener(activity, couponCode);
    }

    @Override
    public void onClick(View view) {
        activity.requestCoupon(couponCode);
    }
}
