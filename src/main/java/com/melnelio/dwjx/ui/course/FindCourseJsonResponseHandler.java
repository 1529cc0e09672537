package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class FindCourseJsonResponseHandler implements ResponseCallback {
    private final FindCourseFragment$1 owner;

    private FindCourseJsonResponseHandler(FindCourseFragment$1 owner) {
        this.owner = owner;
    }

    public static ResponseCallback create(FindCourseFragment$1 owner) {
        return new FindCourseJsonResponseHandler(owner);
    }

    @Override
    public void onResponse(Object obj, ApiError error) {
        // Casts to JSONObject. Any other non-null response type throws ClassCastException before
        // the owner sees it.
        FindCourseFragment$1.access$1900(owner, (JSONObject) obj, error);
    }
}
