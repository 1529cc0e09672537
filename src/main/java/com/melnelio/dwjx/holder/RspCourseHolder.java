/*
 * Wraps an RspCourse reference in a public field that callers can read or swap.
 */
package com.melnelio.dwjx.holder;

import com.melnelio.dwjx.server.bean.course.rsp.RspCourse;

public class RspCourseHolder {
    public RspCourse course;

    public RspCourseHolder(RspCourse course) {
        this.course = course;
    }
}
