package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspStudyPlan;

/**
 * Casts the result to RspStudyPlan and leaves handling to CourseApi.dispatchStudyCountDates. A non-null
 * response of another type throws ClassCastException.
 */
final class StudyPlanCallback implements ApiCallback {

    private final ResponseCallback callback;

    private StudyPlanCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new StudyPlanCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchStudyCountDates(callback, (RspStudyPlan) response, error);
    }
}
