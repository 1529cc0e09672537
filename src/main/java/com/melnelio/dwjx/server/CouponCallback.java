/*
 * Bridges an untyped ApiCallback to a ResponseCallback for coupon requests: the result is cast to
 * CouponRecvPackage and forwarded with its error unchanged.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.CouponRecvPackage;

final class CouponCallback implements ApiCallback {

    private final ResponseCallback callback;

    private CouponCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new CouponCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        // A null response passes the cast; any other non-CouponRecvPackage value throws
        // ClassCastException.
        callback.onResponse((CouponRecvPackage) response, error);
    }
}
