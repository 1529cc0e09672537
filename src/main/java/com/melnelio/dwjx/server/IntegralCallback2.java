/*
 * Bridges an untyped ApiCallback to a ResponseCallback for point-detail results, casting the
 * response to RspIntegral and forwarding it with the error unchanged.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.user.rsp.RspIntegral;

final class IntegralCallback2 implements ApiCallback {

    private final ResponseCallback callback;

    private IntegralCallback2(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new IntegralCallback2(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        // Null passes the cast; a non-null response of another type throws ClassCastException.
        callback.onResponse((RspIntegral) response, error);
    }
}
