/*
 * Passes the user info update response to a ResponseCallback as a raw JSONObject, together with
 * any error; a null handler drops it.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class ModifyUserInfoCallback implements ApiCallback {
    private final ResponseCallback handler;

    private ModifyUserInfoCallback(ResponseCallback handler) {
        this.handler = handler;
    }

    public static ApiCallback create(ResponseCallback handler) {
        return new ModifyUserInfoCallback(handler);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        if (handler != null) {
            // A null result passes the cast, so a failure still reaches the handler with its
            // error.
            handler.onResponse((JSONObject) result, error);
        }
    }
}
