package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

/**
 * Routes a JSON response to the activity's onCourseTableSaved. It holds a strong reference to the activity.
 */
final class CustomCourseActivityJsonCallback implements ResponseCallback {
    private final CustomCourseActivity activity;

    private CustomCourseActivityJsonCallback(CustomCourseActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(CustomCourseActivity activity) {
        return new CustomCourseActivityJsonCallback(activity);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // Throws ClassCastException if the body is not a JSONObject. A null body passes through.
        CustomCourseActivity.onCourseTableSaved(activity, (JSONObject) o, apiError);
    }
}
