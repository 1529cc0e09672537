/*
 * Receives the result of the push token update and only logs a debug line when it succeeds.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.AppLogger;

final class TokenUpdateCallback implements ApiCallback {

    /**
     * The callback holds no state, so one shared instance serves every token update.
     */
    private static final TokenUpdateCallback instance = new TokenUpdateCallback();

    private TokenUpdateCallback() {
    }

    public static ApiCallback create() {
        return instance;
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        // Failures produce no log and no further action.
        if (error == null) {
            AppLogger.d("push ==> update token success");
        }
    }
}
