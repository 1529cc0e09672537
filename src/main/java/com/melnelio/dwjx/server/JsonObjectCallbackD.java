/*
 * ApiCallback adapter for a raw JSONObject reply, built only through create. onResult forwards the
 * object and error unchanged to ServerApi.dispatchJsonObjectRespD; only this target differs from
 * the other lettered JSONObject adapters.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class JsonObjectCallbackD implements ApiCallback<JSONObject> {

    private final ResponseCallback<JSONObject> callback;

    private JsonObjectCallbackD(ResponseCallback<JSONObject> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<JSONObject> callback) {
        return new JsonObjectCallbackD(callback);
    }

    @Override
    public void onResult(JSONObject data, ApiError error) {
        ServerApi.dispatchJsonObjectRespD(callback, data, error);
    }
}
