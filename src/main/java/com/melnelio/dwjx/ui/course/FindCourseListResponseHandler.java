package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import java.util.List;

/**
 * Carries the caller's callback and the requested page alongside the fragment. All reach
 * onCategoriesLoaded with the List response, whose element types the raw cast leaves unchecked.
 */
final class FindCourseListResponseHandler implements ResponseCallback {
    private final FindCourseFragment fragment;
    private final ResponseCallback handler;
    private final int page;

    private FindCourseListResponseHandler(FindCourseFragment fragment, ResponseCallback handler, int page) {
        this.fragment = fragment;
        this.handler = handler;
        this.page = page;
    }

    public static ResponseCallback create(FindCourseFragment fragment, ResponseCallback handler, int page) {
        return new FindCourseListResponseHandler(fragment, handler, page);
    }

    @Override
    public void onResponse(Object obj, ApiError error) {
        fragment.onCategoriesLoaded(handler, page, (List) obj, error);
    }
}
