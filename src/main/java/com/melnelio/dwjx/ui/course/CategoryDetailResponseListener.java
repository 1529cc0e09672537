/*
 * Implements ApiCallback for CategoryDetailActivity, passing the payload cast to CourseCategory
 * and the ApiError to handleCategory.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.course.CourseCategory;

final class CategoryDetailResponseListener implements ApiCallback {
    private final CategoryDetailActivity activity;

    private CategoryDetailResponseListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    public static ApiCallback create(CategoryDetailActivity activity) {
        return new CategoryDetailResponseListener(activity);
    }

    @Override
    public void onResult(Object data, ApiError error) {
        // Null passes the cast, but a payload of another type throws ClassCastException before
        // handleCategory runs.
        activity.handleCategory((CourseCategory) data, error);
    }
}
