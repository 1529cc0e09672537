/*
 * ApiCallback adapter for a raw JSONObject reply, built only through create. onResult forwards the
 * object and error unchanged to ServerApi.dispatchJsonObjectRespB, the only point where it differs
 * from its A and C to F siblings.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class JsonObjectCallbackB implements ApiCallback<JSONObject> {

    private final ResponseCallback<JSONObject> callback;

    private JsonObjectCallbackB(ResponseCallback<JSONObject> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<JSONObject> callback) {
        return new JsonObjectCallbackB(callback);
    }

    @Override
    public void onResult(JSONObject data, ApiError error) {
        ServerApi.dispatchJsonObjectRespB(callback, data, error);
    }
}
