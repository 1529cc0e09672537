/*
 * Bridges an untyped ApiCallback to a ResponseCallback for order updates, casting the response to
 * CommonRecvData and forwarding it with the error unchanged.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.CommonRecvData;

final class OrderUpdateCallback implements ApiCallback {

    private final ResponseCallback callback;

    private OrderUpdateCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new OrderUpdateCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        // Null passes the cast; a non-null response of another type throws ClassCastException.
        callback.onResponse((CommonRecvData) response, error);
    }
}
