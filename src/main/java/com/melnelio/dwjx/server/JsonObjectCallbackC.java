/*
 * ApiCallback adapter for a raw JSONObject reply, built only through create. onResult forwards the
 * object and error unchanged to ServerApi.dispatchJsonObjectRespC; the target method is all that
 * separates it from the other lettered siblings.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class JsonObjectCallbackC implements ApiCallback<JSONObject> {

    private final ResponseCallback<JSONObject> callback;

    private JsonObjectCallbackC(ResponseCallback<JSONObject> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<JSONObject> callback) {
        return new JsonObjectCallbackC(callback);
    }

    @Override
    public void onResult(JSONObject data, ApiError error) {
        ServerApi.dispatchJsonObjectRespC(callback, data, error);
    }
}
