/*
 * Wraps a ResponseCallback<RspLearnResult> as an ApiCallback. create stores the caller's callback
 * in a new instance, which cannot be built any other way. Every onResult hands the data and error
 * as they are to ServerApi.dispatchLearnResultResp.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnResult;

final class LearnResultCallback implements ApiCallback<RspLearnResult> {

    private final ResponseCallback<RspLearnResult> callback;

    private LearnResultCallback(ResponseCallback<RspLearnResult> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspLearnResult> callback) {
        return new LearnResultCallback(callback);
    }

    @Override
    public void onResult(RspLearnResult data, ApiError error) {
        ServerApi.dispatchLearnResultResp(callback, data, error);
    }
}
