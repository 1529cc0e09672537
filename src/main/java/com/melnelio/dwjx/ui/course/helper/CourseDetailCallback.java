/*
 * Handles the course detail fetched after an ad click: on success it copies the reply's flags into
 * a new CourseBean for the given id and re-enters the normal course flow through
 * CourseEnterController.enterCourse with index 0.
 */
package com.melnelio.dwjx.ui.course.helper;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;

final class CourseDetailCallback implements ResponseCallback {
    private final long courseId;
    private final CourseEnterController controller;

    private CourseDetailCallback(long courseId, CourseEnterController controller) {
        this.courseId = courseId;
        this.controller = controller;
    }

    public static ResponseCallback create(long courseId, CourseEnterController controller) {
        return new CourseDetailCallback(courseId, controller);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        RspCourseDetail rsp = (RspCourseDetail) data;
        // On error nothing happens, and no progress indicator was shown on this path that would
        // need dismissing.
        if (error == null) {
            // Id, publish, pay and study flags, picture, try-see message and category type are set
            // here; the VIP check in enterCourseChecked reads the pay and study flags.
            CourseBean bean = new CourseBean();
            bean.setAid(courseId);
            bean.setIsPub(rsp.getIsPub());
            bean.setIsPay(rsp.getIsPay());
            bean.setIsStudy(rsp.getIsStudy());
            bean.setBgUrl(rsp.getPic());
            bean.setTrySeeMsg(rsp.getTrySeeMsg());
            bean.setCatType(rsp.getCatType());
            // enterCourse repeats the membership check and, for category 2, the game limit
            // request, then fetches the detail again.
            if (controller != null)
                controller.enterCourse(bean, 0);
        }
    }
}
