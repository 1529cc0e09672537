/*
 * Passes the suggestion submission response to the caller's ApiCallback as a JSONObject, together
 * with the error.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;

import org.json.JSONObject;

final class SuggestionCallback implements ApiCallback {

    private final ApiCallback callback;

    private SuggestionCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ApiCallback callback) {
        return new SuggestionCallback(callback);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        // No null check here: the wrapped callback must be non-null, or this throws.
        callback.onResult((JSONObject) result, error);
    }
}
