/*
 * Wraps a ResponseCallback<RspCustomLearnDay> as an ApiCallback. create is the only entry point,
 * because the constructor is private, and the stored callback never changes afterwards. onResult
 * passes the parsed reply and error, untouched, to ServerApi.dispatchCustomLearnDayResp.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomLearnDay;

final class CustomLearnDayCallback implements ApiCallback<RspCustomLearnDay> {

    private final ResponseCallback<RspCustomLearnDay> callback;

    private CustomLearnDayCallback(ResponseCallback<RspCustomLearnDay> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspCustomLearnDay> callback) {
        return new CustomLearnDayCallback(callback);
    }

    @Override
    public void onResult(RspCustomLearnDay data, ApiError error) {
        ServerApi.dispatchCustomLearnDayResp(callback, data, error);
    }
}
