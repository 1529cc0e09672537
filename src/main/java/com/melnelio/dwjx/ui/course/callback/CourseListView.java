/*
 * Reads the selected courses or course, and marks a course selected with an integrated flag.
 */
package com.melnelio.dwjx.ui.course.callback;

import com.melnelio.dwjx.server.bean.course.CourseBean;

import java.util.List;

public interface CourseListView {
    List<CourseBean> getSelectedCourses();

    void setCourseSelected(CourseBean course, boolean integrated);

    CourseBean getSelectedCourse();
}
