package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import java.util.List;

/**
 * Carries the caller's callback alongside the fragment. Both reach access$1900 with the List
 * response, whose element types the raw cast leaves unchecked.
 */
final class FindCourseListResponseHandler implements ResponseCallback {
    private final FindCourseFragment fragment;
    private final ResponseCallback handler;

    private FindCourseListResponseHandler(FindCourseFragment fragment, ResponseCallback handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    public static ResponseCallback create(FindCourseFragment fragment, ResponseCallback handler) {
        return new FindCourseListResponseHandler(fragment, handler);
    }

    @Override
    public void onResponse(Object obj, ApiError error) {
        FindCourseFragment.access$1900(fragment, handler, (List) obj, error);
    }
}
