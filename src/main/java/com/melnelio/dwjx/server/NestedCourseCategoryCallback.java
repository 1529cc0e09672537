package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.course.CourseCategory;

/**
 * This wraps a raw ApiCallback rather than a ResponseCallback. It casts the result to
 * CourseCategory before CourseApi.dispatchCategoryCourses sees it.
 */
final class NestedCourseCategoryCallback implements ApiCallback {

    private final ApiCallback innerCallback;

    private NestedCourseCategoryCallback(ApiCallback innerCallback) {
        this.innerCallback = innerCallback;
    }

    public static ApiCallback create(ApiCallback innerCallback) {
        return new NestedCourseCategoryCallback(innerCallback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchCategoryCourses(innerCallback, (CourseCategory) response, error);
    }
}
