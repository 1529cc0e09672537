/*
 * Passes a search-keyword reply, cast to a raw List, and its error to
 * CourseSearchHistoryFragment.onSearchKeywords.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import java.util.List;

final class CourseSearchHistoryResponseHandler implements ResponseCallback {
    private final CourseSearchHistoryFragment fragment;

    private CourseSearchHistoryResponseHandler(CourseSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(CourseSearchHistoryFragment fragment) {
        return new CourseSearchHistoryResponseHandler(fragment);
    }

    @Override
    public void onResponse(Object obj, ApiError error) {
        // The raw cast checks only that the reply is a List; element types go unchecked, and a
        // null reply arrives as null.
        fragment.onSearchKeywords((List) obj, error);
    }
}
