/*
 * Handles the course detail reply for CourseEnterController.loadCourseDetail: it clears the
 * fragment's progress, shows the error message on failure, and on success opens the course screen
 * either right away or two seconds after a toast. The index arguments arrive in loadCourseDetail's
 * order, so pageIndex, sectionIndex and chapterIndex hold the caller's courseIndex, chapterIndex
 * and bcIndex.
 */
package com.melnelio.dwjx.ui.course.helper;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;

final class CourseDetailResponseCallback implements ResponseCallback {
    private final CourseEnterController controller;
    /**
     * Filled from loadCourseDetail's fromList, which comes from the course bean's displayType
     * being 1, and passed on unchanged as openCourseScreen's fromList.
     */
    private final boolean fullScreen;
    private final int displayType;
    private final int pageIndex;
    private final int sectionIndex;
    private final int chapterIndex;
    private final boolean fromDownload;

    private CourseDetailResponseCallback(CourseEnterController controller, boolean fullScreen, int displayType,
            int pageIndex, int sectionIndex, int chapterIndex, boolean fromDownload) {
        this.controller = controller;
        this.fullScreen = fullScreen;
        this.displayType = displayType;
        this.pageIndex = pageIndex;
        this.sectionIndex = sectionIndex;
        this.chapterIndex = chapterIndex;
        this.fromDownload = fromDownload;
    }

    public static ResponseCallback create(CourseEnterController controller, boolean fullScreen, int displayType,
            int pageIndex, int sectionIndex, int chapterIndex, boolean fromDownload) {
        return new CourseDetailResponseCallback(controller, fullScreen, displayType, pageIndex, sectionIndex, chapterIndex, fromDownload);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        RspCourseDetail rspCourseDetail = (RspCourseDetail) data;
        // A missing or detached fragment ends the callback before dismissProgress, so nothing
        // touches its views.
        if (controller.fragment == null || controller.fragment.isDetached())
            return;
        controller.fragment.dismissProgress();
        if (error == null) {
            // 如果请求成功，且是横屏，就直接打开课程，否则提示后稍后打开
            if (!fullScreen) {
                XLTToast.makeText(controller.fragment.getContext(), "请转成横屏观看", 0).show();
                LoopTimer loopTimer = LoopTimer.create();
                // Runs the delayed open on the main looper instead of the Timer thread;
                // startDelayed fires only once, after 2000 ms.
                loopTimer.setUseHandler(true);
                loopTimer.startDelayed(2000, DelayedCourseOpenTask.create(controller, displayType,
                        pageIndex, sectionIndex, chapterIndex, fromDownload, fullScreen, rspCourseDetail));
            } else {
                controller.openCourseScreen(displayType, pageIndex, sectionIndex, chapterIndex, fromDownload, fullScreen, rspCourseDetail);
            }
        } else {
            controller.fragment.showLongToast(error.getMessage());
        }
    }
}
