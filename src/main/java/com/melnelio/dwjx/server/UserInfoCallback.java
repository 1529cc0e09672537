/*
 * Passes the user info response to a ResponseCallback as an RspUserInfo, together with any error;
 * when no handler was given, nothing is delivered.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.mine.rsp.RspUserInfo;

final class UserInfoCallback implements ApiCallback {

    private final ResponseCallback handler;


    private UserInfoCallback(ResponseCallback handler) {
        this.handler = handler;
    }

    public static ApiCallback create(ResponseCallback handler) {
        return new UserInfoCallback(handler);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        if (handler != null) {
            // Casting null is legal, so a failed request still reaches the handler with its error.
            handler.onResponse((RspUserInfo) result, error);
        }
    }
}
