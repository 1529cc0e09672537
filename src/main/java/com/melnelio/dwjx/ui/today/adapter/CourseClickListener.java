/*
 * Callback for a tapped course, given an id and the bean; CourseItemClickListener always passes -1
 * as the id.
 */
package com.melnelio.dwjx.ui.today.adapter;

import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

public interface CourseClickListener {
    void onCourseClick(long courseId, TodayCourseBean course);
}
