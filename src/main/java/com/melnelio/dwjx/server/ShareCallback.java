/*
 * Adapts a ResponseCallback<RspShare> to ApiCallback, built only through create. onResult passes
 * the parsed RspShare and any ApiError, untouched, to ServerApi.dispatchShareResp.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.main.rsp.RspShare;

final class ShareCallback implements ApiCallback<RspShare> {

    private final ResponseCallback<RspShare> callback;

    private ShareCallback(ResponseCallback<RspShare> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspShare> callback) {
        return new ShareCallback(callback);
    }

    @Override
    public void onResult(RspShare data, ApiError error) {
        ServerApi.dispatchShareResp(callback, data, error);
    }
}
