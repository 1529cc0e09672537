/*
 * Forwards a generic server response to the coupon screen. create wraps a ShowCouponActivity, and
 * onResponse hands the result to that activity's onResponseCoupon along with the error.
 */
package com.melnelio.dwjx.ui.pay;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.CouponRecvPackage;

final class CouponResponseCallback implements ResponseCallback {

    private final ShowCouponActivity activity;

    private CouponResponseCallback(ShowCouponActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(ShowCouponActivity activity) {
        return new CouponResponseCallback(activity);
    }

    @Override
    public void onResponse(Object rsp, ApiError error) {
        // The cast throws if the response is of another type, while a null response passes through
        // unchanged.
        activity.onResponseCoupon((CouponRecvPackage) rsp, error);
    }

}
