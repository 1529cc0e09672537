package com.melnelio.dwjx.server;

import org.json.JSONObject;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

/**
 * Casts the result to JSONObject and leaves handling to CourseApi.dispatchAddStudyPlan. A non-null
 * response of another type throws ClassCastException.
 */
final class JsonObjectCallback implements ApiCallback {

    private final ResponseCallback callback;

    private JsonObjectCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new JsonObjectCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchAddStudyPlan(callback, (JSONObject) response, error);
    }
}
