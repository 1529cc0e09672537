/*
 * Passes the suggestion detail submission response to the caller's ApiCallback as a JSONObject,
 * together with any error.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;

import org.json.JSONObject;

final class SuggestionInfoCallback implements ApiCallback {

    private final ApiCallback callback;

    private SuggestionInfoCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ApiCallback callback) {
        return new SuggestionInfoCallback(callback);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        // The wrapped callback must be non-null, because it is called unchecked.
        callback.onResult((JSONObject) result, error);
    }
}
