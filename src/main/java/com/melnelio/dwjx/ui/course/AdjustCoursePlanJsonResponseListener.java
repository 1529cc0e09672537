/*
 * Routes a server response to AdjustCoursePlanActivity.onJsonResponse, casting the payload to
 * JSONObject and passing the ApiError through unchanged.
 */
package com.melnelio.dwjx.ui.course;

import org.json.JSONObject;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

final class AdjustCoursePlanJsonResponseListener implements ResponseCallback {
    private final AdjustCoursePlanActivity activity;

    private AdjustCoursePlanJsonResponseListener(AdjustCoursePlanActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(AdjustCoursePlanActivity activity) {
        return new AdjustCoursePlanJsonResponseListener(activity);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // A null payload survives the cast, but any non-JSONObject payload throws
        // ClassCastException before onJsonResponse runs.
        activity.onJsonResponse((JSONObject) data, error);
    }
}
