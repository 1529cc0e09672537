package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseCommentBean;

/**
 * Casts the result to RspCourseCommentBean and leaves handling to
 * CourseApi.dispatchPostedComment. A non-null response of another type throws
 * ClassCastException.
 */
final class CourseCommentBeanCallback implements ApiCallback {

    private final ResponseCallback callback;

    private CourseCommentBeanCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new CourseCommentBeanCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchPostedComment(callback, (RspCourseCommentBean) response, error);
    }
}
