/*
 * Carries the caller's handler from request time to response time for course list requests,
 * leaving all delivery decisions to CourseApi.dispatchCourseList.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourse;

/**
 * Forwards the RspCourse result to CourseApi.dispatchCourseList, which drops it when the handler
 * is null.
 */
final class CourseCallback implements ApiCallback {
    /**
     * Stored without a check; it may be null.
     */
    private final ResponseCallback handler;

    private CourseCallback(ResponseCallback handler) {
        this.handler = handler;
    }

    public static ApiCallback create(ResponseCallback handler) {
        return new CourseCallback(handler);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        // Unlike the sibling adapters this makes no null check, so CourseApi is called on every
        // response, and a null result on failure passes the cast.
        CourseApi.dispatchCourseList(handler, (RspCourse) result, error);
    }
}
