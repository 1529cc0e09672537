/*
 * Course-list reply adapter that carries the caller's own callback and passes it, the reply cast
 * to RspCourse, and the error to the static CourseListFragment.onCourseList, which needs no
 * fragment instance.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourse;

final class CourseListResponseHandler implements ResponseCallback {
    private final ResponseCallback handler;

    private CourseListResponseHandler(ResponseCallback handler) {
        this.handler = handler;
    }

    public static ResponseCallback create(ResponseCallback handler) {
        return new CourseListResponseHandler(handler);
    }

    @Override
    public void onResponse(Object obj, ApiError error) {
        // A reply of any other type throws ClassCastException at this cast.
        CourseListFragment.onCourseList(handler, (RspCourse) obj, error);
    }
}
