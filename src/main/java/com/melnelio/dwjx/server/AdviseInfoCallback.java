/*
 * Passes the suggestion list response to the caller's ApiCallback as an RspAdviseInfo, together
 * with any error; nothing happens when no callback was given.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.mine.rsp.RspAdviseInfo;

final class AdviseInfoCallback implements ApiCallback {

    private final ApiCallback callback;

    private AdviseInfoCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ApiCallback callback) {
        return new AdviseInfoCallback(callback);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        if (callback != null) {
            // Casting null is legal in Java, so a failed request with no result still reaches the
            // callback with its error.
            callback.onResult((RspAdviseInfo) result, error);
        }
    }
}
