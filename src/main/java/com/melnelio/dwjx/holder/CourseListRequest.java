/*
 * Wraps a ReqCourseList in an object that stores the given reference and returns it unchanged from
 * its getter.
 */
package com.melnelio.dwjx.holder;

import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;

public class CourseListRequest {
    private ReqCourseList request;

    public CourseListRequest(ReqCourseList request) {
        this.request = request;
    }

    public ReqCourseList getRequest() {
        return this.request;
    }
}
