/*
 * Ties a list and a position to one request, so that the fragment's onListJsonRsp receives both
 * alongside the JSON result and its ApiError.
 */
package com.melnelio.dwjx.ui.custom;

import java.util.List;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class CustomCourseFragmentListJsonCallback implements ResponseCallback {
    private final CustomCourseFragment fragment;
    /**
     * Holds the caller's list reference itself, so any change made to that list before the
     * response arrives is visible to the handler.
     */
    private final List list;
    private final int position;

    private CustomCourseFragmentListJsonCallback(CustomCourseFragment fragment, List list, int position) {
        this.fragment = fragment;
        this.list = list;
        this.position = position;
    }

    public static ResponseCallback create(CustomCourseFragment fragment, List list, int position) {
        return new CustomCourseFragmentListJsonCallback(fragment, list, position);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // Argument order here differs from the constructor: list and position come first, then the
        // cast result, then the error.
        fragment.onListJsonRsp(list, position, (JSONObject) o, apiError);
    }
}
