/*
 * Turns a ResponseCallback<RspIntegral> into an ApiCallback. Instances come only from create,
 * which keeps the caller's callback. Each onResult forwards the data and error, unaltered, to
 * ServerApi.dispatchIntegralResp.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.user.rsp.RspIntegral;

final class IntegralCallback implements ApiCallback<RspIntegral> {

    private final ResponseCallback<RspIntegral> callback;

    private IntegralCallback(ResponseCallback<RspIntegral> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspIntegral> callback) {
        return new IntegralCallback(callback);
    }

    @Override
    public void onResult(RspIntegral data, ApiError error) {
        ServerApi.dispatchIntegralResp(callback, data, error);
    }
}
