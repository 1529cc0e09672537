/*
 * Binds a course-detail reply to the DownloadActivity and course id that made the request, then
 * hands the detail or the error back to the activity's onCourseDetailResponse.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;

final class CourseDetailResponseHandler implements ResponseCallback<RspCourseDetail> {
    private final DownloadActivity activity;
    /**
     * Captured at construction and passed back with each reply, so the activity receives the id
     * the request was made for.
     */
    private final long courseId;

    private CourseDetailResponseHandler(DownloadActivity activity, long courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    public static ResponseCallback<RspCourseDetail> create(DownloadActivity activity, long courseId) {
        return new CourseDetailResponseHandler(activity, courseId);
    }

    @Override
    public void onResponse(RspCourseDetail obj, ApiError error) {
        activity.onCourseDetailResponse(courseId, obj, error);
    }
}
