/*
 * Answers the game limit request that enterCourseById sends for category 2 courses: on success it
 * continues to loadCourseDetail with the same course and indexes, and on error it shows the server
 * message and stops. The reply body is not read; only the presence of an error decides the
 * outcome.
 */
package com.melnelio.dwjx.ui.course.helper;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.server.bean.main.rsp.RspGameLimit;

final class GameLimitCallback implements ResponseCallback {
    private final CourseEnterController controller;
    private final long courseId;
    private final int displayType;
    private final int pageIndex;
    private final int sectionIndex;
    private final int chapterIndex;
    private final boolean fromDownload;
    private final boolean fromList;

    private GameLimitCallback(CourseEnterController controller, long courseId, int displayType, int pageIndex,
            int sectionIndex, int chapterIndex, boolean fromDownload, boolean fromList) {
        this.controller = controller;
        this.courseId = courseId;
        this.displayType = displayType;
        this.pageIndex = pageIndex;
        this.sectionIndex = sectionIndex;
        this.chapterIndex = chapterIndex;
        this.fromDownload = fromDownload;
        this.fromList = fromList;
    }

    public static ResponseCallback create(CourseEnterController controller, long courseId, int displayType,
            int pageIndex, int sectionIndex, int chapterIndex, boolean fromDownload, boolean fromList) {
        return new GameLimitCallback(controller, courseId, displayType, pageIndex, sectionIndex, chapterIndex, fromDownload, fromList);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        RspGameLimit rspGameLimit = (RspGameLimit) data;
        // A missing or detached fragment ends the flow without dismissing progress or loading the
        // detail.
        if (controller.fragment == null || controller.fragment.isDetached())
            return;
        controller.fragment.dismissProgress();
        if (error == null) {
            // loadCourseDetail shows a new progress indicator; the one dismissed just above
            // covered only the game limit request.
            controller.loadCourseDetail(courseId, displayType, pageIndex, sectionIndex, chapterIndex, fromDownload, fromList);
        } else {
            XLTToast.makeText(controller.fragment.getContext(), error.getMessage()).show();
        }
    }
}
