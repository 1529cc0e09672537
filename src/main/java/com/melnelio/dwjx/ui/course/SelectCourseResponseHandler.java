/*
 * Response callback for SelectCourseActivity that casts the raw reply to JSONObject and passes it,
 * with the error, to onCustomCourseSubmitted.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class SelectCourseResponseHandler implements ResponseCallback {
    private final SelectCourseActivity activity;

    private SelectCourseResponseHandler(SelectCourseActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(SelectCourseActivity activity) {
        return new SelectCourseResponseHandler(activity);
    }

    @Override
    public void onResponse(Object obj, ApiError error) {
        // A reply that is not a JSONObject throws ClassCastException here; a null reply reaches
        // the activity as null.
        activity.onCustomCourseSubmitted((JSONObject) obj, error);
    }
}
