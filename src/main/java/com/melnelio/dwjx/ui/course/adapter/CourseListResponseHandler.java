/*
 * Bridges the network layer's ResponseCallback to the UI's ApiCallback, forwarding the response
 * and error unchanged, so CourseListCallback can be plugged into CourseApi.getCourseList.
 */
package com.melnelio.dwjx.ui.course.adapter;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.CourseBean;

import java.util.List;

final class CourseListResponseHandler implements ResponseCallback<List<CourseBean>> {
    private final ApiCallback<List<CourseBean>> callback;

    private CourseListResponseHandler(ApiCallback<List<CourseBean>> callback) {
        this.callback = callback;
    }

    public static ResponseCallback<List<CourseBean>> create(final ApiCallback<List<CourseBean>> callback) {
        return new CourseListResponseHandler(callback);
    }

    @Override
    public void onResponse(List<CourseBean> response, ApiError error) {
        // No filtering or thread switch happens here; the callback runs on whatever thread calls
        // onResponse.
        callback.onResult(response, error);
    }
}
