/*
 * Forwards the result of a coupon-list request to PayMainFragment.onResponseCouponList, casting
 * the untyped payload to CouponRecvPackage; create is the only way to build one.
 */
package com.melnelio.dwjx.ui.pay;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.CouponRecvPackage;

final class CouponListResponseCallback implements ResponseCallback {

    private final PayMainFragment fragment;

    private CouponListResponseCallback(PayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(PayMainFragment fragment) {
        return new CouponListResponseCallback(fragment);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // A null payload survives the cast, so on failure the fragment gets null data together
        // with the error.
        fragment.onResponseCouponList((CouponRecvPackage) data, error);
    }
}
