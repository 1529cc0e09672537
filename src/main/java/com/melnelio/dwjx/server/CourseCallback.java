package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourse;

/**
 * Forwards the RspCourse result to CourseApi.dispatchList. Unlike the other adapters, it passes
 * the handler on even when null instead of checking it here.
 */
final class CourseCallback implements ApiCallback {
    private final ResponseCallback handler;

    private CourseCallback(ResponseCallback handler) {
        this.handler = handler;
    }

    public static ApiCallback create(ResponseCallback handler) {
        return new CourseCallback(handler);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        CourseApi.dispatchList(handler, (RspCourse) result, error);
    }
}
