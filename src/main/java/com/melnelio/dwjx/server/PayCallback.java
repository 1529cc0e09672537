/*
 * Bridges an untyped ApiCallback to a ResponseCallback for pay requests, casting the response to
 * PayRecvPackage and forwarding it with the error unchanged.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.PayRecvPackage;

final class PayCallback implements ApiCallback {

    private final ResponseCallback callback;

    private PayCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new PayCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        // Null passes the cast; another non-null type throws ClassCastException.
        callback.onResponse((PayRecvPackage) response, error);
    }
}
