package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseCategory;

/**
 * Casts the result to RspCourseCategory and leaves handling to CourseApi.dispatchCourseCategories. A non-null
 * response of another type throws ClassCastException.
 */
final class CourseCategoryCallback implements ApiCallback {

    private final ResponseCallback callback;

    private CourseCategoryCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new CourseCategoryCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchCourseCategories(callback, (RspCourseCategory) response, error);
    }
}
