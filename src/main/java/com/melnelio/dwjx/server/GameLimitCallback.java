/*
 * Bridges ApiCallback to a caller's ResponseCallback<RspGameLimit>. create stores the callback in
 * a new instance. onResult forwards the parsed RspGameLimit and any ApiError unchanged to
 * ServerApi.dispatchGameLimitResp, which decides what the caller receives.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.main.rsp.RspGameLimit;

final class GameLimitCallback implements ApiCallback<RspGameLimit> {

    private final ResponseCallback<RspGameLimit> callback;

    private GameLimitCallback(ResponseCallback<RspGameLimit> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspGameLimit> callback) {
        return new GameLimitCallback(callback);
    }

    @Override
    public void onResult(RspGameLimit data, ApiError error) {
        ServerApi.dispatchGameLimitResp(callback, data, error);
    }
}
