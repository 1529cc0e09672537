/*
 * Click handler for each row of CourseListAdapter. It reads the row position stored as an Integer
 * tag at bind time, looks up the course and calls the adapter's listener with id -1.
 */
package com.melnelio.dwjx.ui.today.adapter;

import android.view.View;

import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

final class CourseItemClickListener implements View.OnClickListener {
    private final CourseListAdapter adapter;

    private CourseItemClickListener(CourseListAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(CourseListAdapter adapter) {
        return new CourseItemClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        // If no listener is set, or the tag is out of range, no callback is made.
        if (adapter.clickListener != null) {
            TodayCourseBean course = adapter.getCourse(((Integer) view.getTag()).intValue());
            if (course != null) {
                adapter.clickListener.onCourseClick(-1L, course);
            }
        }
    }
}
