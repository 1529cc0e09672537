package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseComment;

/**
 * Casts the result to RspCourseComment and leaves handling to CourseApi.dispatchCourseComments. A
 * non-null response of another type throws ClassCastException.
 */
final class CourseCommentCallback implements ApiCallback {

    private final ResponseCallback callback;

    private CourseCommentCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new CourseCommentCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchCourseComments(callback, (RspCourseComment) response, error);
    }
}
