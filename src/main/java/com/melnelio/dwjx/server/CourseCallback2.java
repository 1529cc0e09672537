/*
 * Bridges an untyped ApiCallback to CourseApi.dispatchCourse, which receives the wrapped
 * ResponseCallback, the result cast to RspCourse and the error.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourse;

final class CourseCallback2 implements ApiCallback {

    private final ResponseCallback callback;

    private CourseCallback2(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new CourseCallback2(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        // Null passes the cast unchanged; a non-null result of another type throws
        // ClassCastException before dispatch.
        CourseApi.dispatchCourse(callback, (RspCourse) response, error);
    }
}
