/*
 * Shared, stateless response callback that takes any reply and error and drops both, so a caller
 * can post a request without reacting to the result.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseCommentBean;

final class CourseCommentResponseHandler implements ResponseCallback {
    /**
     * Built once at class load; it holds no fields, so the same object can serve every request.
     */
    private static final CourseCommentResponseHandler INSTANCE = new CourseCommentResponseHandler();

    private CourseCommentResponseHandler() {
    }

    public static ResponseCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResponse(Object obj, ApiError error) {
        // The feedback page does not read the reply of its rating post.
    }
}
