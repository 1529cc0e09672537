/*
 * Implements ApiCallback for CategoryDetailFragment: onResult casts the payload to CourseCategory
 * and calls handleCategoryResponse with the ResponseCallback bound at creation and the ApiError.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.CourseCategory;

final class CategoryDetailFragmentResponseListener implements ApiCallback {
    private final CategoryDetailFragment fragment;
    /**
     * Given at creation and handed to handleCategoryResponse on every result; this listener never
     * calls it directly.
     */
    private final ResponseCallback listener;

    private CategoryDetailFragmentResponseListener(CategoryDetailFragment fragment, ResponseCallback listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public static ApiCallback create(CategoryDetailFragment fragment, ResponseCallback listener) {
        return new CategoryDetailFragmentResponseListener(fragment, listener);
    }

    @Override
    public void onResult(Object data, ApiError error) {
        fragment.handleCategoryResponse(listener, (CourseCategory) data, error);
    }
}
