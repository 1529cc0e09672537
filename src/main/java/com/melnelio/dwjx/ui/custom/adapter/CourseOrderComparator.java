/*
 * Orders course table beans by ascending xh; CustomCourseTableAdapter.setCourses sorts each
 * weekday's courses with it.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import com.melnelio.dwjx.server.bean.custom.CustomCourseTableBean;

import java.util.Comparator;

final class CourseOrderComparator implements Comparator {
    private static final CourseOrderComparator INSTANCE = new CourseOrderComparator();

    private CourseOrderComparator() {
    }

    /**
     * Returns one shared instance, which holds no state.
     */
    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((CustomCourseTableBean) o1).xh - ((CustomCourseTableBean) o2).xh;
    }
}
