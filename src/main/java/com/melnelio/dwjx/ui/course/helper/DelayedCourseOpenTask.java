/*
 * Holds the arguments of a course open so that CourseDetailResponseCallback can run
 * openCourseScreen later from a one-shot LoopTimer, after its toast has been shown for two
 * seconds.
 */
package com.melnelio.dwjx.ui.course.helper;

import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;

final class DelayedCourseOpenTask implements LoopTimer.TaskListener {
    private final CourseEnterController controller;
    private final int displayType;
    private final int pageIndex;
    private final int sectionIndex;
    private final int chapterIndex;
    private final boolean fromDownload;
    /**
     * Forwarded as openCourseScreen's fromList argument, matching how CourseDetailResponseCallback
     * received it.
     */
    private final boolean fullScreen;
    private final RspCourseDetail detail;

    private DelayedCourseOpenTask(CourseEnterController controller, int displayType, int pageIndex, int sectionIndex, int chapterIndex, boolean fromDownload, boolean fullScreen, RspCourseDetail detail) {
        this.controller = controller;
        this.displayType = displayType;
        this.pageIndex = pageIndex;
        this.sectionIndex = sectionIndex;
        this.chapterIndex = chapterIndex;
        this.fromDownload = fromDownload;
        this.fullScreen = fullScreen;
        this.detail = detail;
    }

    public static LoopTimer.TaskListener create(CourseEnterController controller, int displayType, int pageIndex, int sectionIndex, int chapterIndex, boolean fromDownload, boolean fullScreen, RspCourseDetail rspCourseDetail) {
        return new DelayedCourseOpenTask(controller, displayType, pageIndex, sectionIndex, chapterIndex, fromDownload, fullScreen, rspCourseDetail);
    }

    @Override
    public void onTrigger() {
        // No fragment check is needed here because openCourseScreen returns early when the
        // fragment is gone; with the handler set by the caller, this runs on the main thread.
        controller.openCourseScreen(displayType, pageIndex, sectionIndex, chapterIndex, fromDownload, fullScreen, detail);
    }
}
