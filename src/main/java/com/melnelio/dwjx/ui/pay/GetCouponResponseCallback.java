/*
 * Routes the reply to a coupon request to GetCouponActivity.onResponseGetCoupon, casting the
 * payload to CouponRecvPackage; create is the only way to build one.
 */
package com.melnelio.dwjx.ui.pay;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.CouponRecvPackage;

final class GetCouponResponseCallback implements ResponseCallback {

    private final GetCouponActivity activity;

    private GetCouponResponseCallback(GetCouponActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(GetCouponActivity activity) {
        return new GetCouponResponseCallback(activity);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // A payload of another type throws ClassCastException here; null passes through alongside
        // the error.
        activity.onResponseGetCoupon((CouponRecvPackage) data, error);
    }
}
