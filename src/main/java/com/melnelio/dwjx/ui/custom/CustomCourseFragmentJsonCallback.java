/*
 * Delivers a server result to the fragment's onJsonRsp as a JSONObject, together with its
 * ApiError.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class CustomCourseFragmentJsonCallback implements ResponseCallback {
    private final CustomCourseFragment fragment;

    private CustomCourseFragmentJsonCallback(CustomCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(CustomCourseFragment fragment) {
        return new CustomCourseFragmentJsonCallback(fragment);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // The cast throws ClassCastException if the result is anything other than a JSONObject,
        // while a null result reaches the fragment as null.
        fragment.onJsonRsp((JSONObject) o, apiError);
    }
}
