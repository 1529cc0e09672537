/*
 * Passes the avatar upload response to a ResponseCallback as a raw JSONObject, together with any
 * error; a null handler makes it a no-op.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class UploadImgCallback implements ApiCallback {

    private final ResponseCallback handler;

    private UploadImgCallback(ResponseCallback handler) {
        this.handler = handler;
    }

    public static ApiCallback create(ResponseCallback handler) {
        return new UploadImgCallback(handler);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        if (handler != null) {
            // A null result on failure passes the cast, so the handler still gets the error.
            handler.onResponse((JSONObject) result, error);
        }
    }
}
