/*
 * Response callback that casts the raw reply to JSONObject and passes it, with the error, to
 * FindCourseFragment.onStudyPlanAdded.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class FindCourseJsonResponseHandler implements ResponseCallback {
    private final FindCourseFragment owner;

    private FindCourseJsonResponseHandler(FindCourseFragment owner) {
        this.owner = owner;
    }

    public static ResponseCallback create(FindCourseFragment owner) {
        return new FindCourseJsonResponseHandler(owner);
    }

    @Override
    public void onResponse(Object obj, ApiError error) {
        // A null reply passes the cast as null, so onStudyPlanAdded may receive null; a reply of
        // any other type throws ClassCastException.
        owner.onStudyPlanAdded((JSONObject) obj, error);
    }
}
