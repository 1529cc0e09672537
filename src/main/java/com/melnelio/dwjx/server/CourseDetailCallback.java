/*
 * Bridges an untyped ApiCallback to CourseApi.dispatchCourseDetail, handing it the
 * ResponseCallback captured by create, the result cast to RspCourseDetail, and the error.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;

final class CourseDetailCallback implements ApiCallback {

    private final ResponseCallback callback;

    private CourseDetailCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new CourseDetailCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        // Null passes the cast unchanged; a non-null result of another type throws
        // ClassCastException, so dispatchCourseDetail is never reached.
        CourseApi.dispatchCourseDetail(callback, (RspCourseDetail) response, error);
    }
}
