/*
 * Delivers a course response to CategoryDetailActivity.onCourseResponse, with the payload cast to
 * JSONObject and the ApiError unchanged.
 */
package com.melnelio.dwjx.ui.course;

import org.json.JSONObject;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

final class CategoryDetailCourseResponseListener implements ResponseCallback {
    private final CategoryDetailActivity activity;

    private CategoryDetailCourseResponseListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(CategoryDetailActivity activity) {
        return new CategoryDetailCourseResponseListener(activity);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // Null passes the cast, but any non-JSONObject payload throws ClassCastException here,
        // before the activity sees it.
        activity.onCourseResponse((JSONObject) data, error);
    }
}
