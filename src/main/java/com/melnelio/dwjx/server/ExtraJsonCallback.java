package com.melnelio.dwjx.server;

import org.json.JSONObject;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

/**
 * Casts the result to JSONObject and leaves handling to CourseApi.dispatchLike. A non-null
 * response of another type throws ClassCastException.
 */
final class ExtraJsonCallback implements ApiCallback {

    private final ResponseCallback callback;

    private ExtraJsonCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new ExtraJsonCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchLike(callback, (JSONObject) response, error);
    }
}
