/*
 * Serves the main data request: onResult casts the untyped result to RspMain and hands it, with
 * the error, to the callback given to create, skipping the call when that callback is null.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.main.rsp.RspMain;

final class MainResponseHandler implements ApiCallback {

    private final ResponseCallback handler;

    private MainResponseHandler(ResponseCallback src) {
        handler = src;
    }

    public static ApiCallback create(ResponseCallback src) {
        return new MainResponseHandler(src);
    }

    @Override
    public void onResult(Object res, ApiError error) {
        if (handler != null) {
            // A null result passes the cast, so an error-only reply still reaches the callback.
            handler.onResponse((RspMain) res, error);
        }
    }
}
