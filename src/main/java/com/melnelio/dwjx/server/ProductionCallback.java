/*
 * ApiCallback bridge for RspProduction replies. create keeps the caller's ResponseCallback, and
 * the constructor is private. onResult forwards the parsed production data and any ApiError
 * unchanged to ServerApi.dispatchProductionResp, which decides what reaches the caller.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspProduction;

final class ProductionCallback implements ApiCallback<RspProduction> {

    private final ResponseCallback<RspProduction> callback;

    private ProductionCallback(ResponseCallback<RspProduction> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspProduction> callback) {
        return new ProductionCallback(callback);
    }

    @Override
    public void onResult(RspProduction data, ApiError error) {
        ServerApi.dispatchProductionResp(callback, data, error);
    }
}
