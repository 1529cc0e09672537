/*
 * Adapts the activity's handleLearnDayJson to ResponseCallback. The response is cast to JSONObject
 * and passed on with the error unchanged, and instances come only from create.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class CustomLearnDayJsonHandler implements ResponseCallback {
    private final CustomLearnDayActivity activity;

    private CustomLearnDayJsonHandler(CustomLearnDayActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(CustomLearnDayActivity activity) {
        return new CustomLearnDayJsonHandler(activity);
    }

    @Override
    public void onResponse(Object response, ApiError error) {
        // A null response casts without error, while any other type throws ClassCastException
        // before the activity is reached.
        activity.handleLearnDayJson((JSONObject) response, error);
    }
}
