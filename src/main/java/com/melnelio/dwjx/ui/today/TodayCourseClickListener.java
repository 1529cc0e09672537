/*
 * Adapts the CourseClickListener callback from the course adapters to the fragment, forwarding the
 * course id and bean to onCourseClick. Clicks coming through CourseItemClickListener always send
 * -1 as the id.
 */
package com.melnelio.dwjx.ui.today;

import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.today.adapter.CourseClickListener;

final class TodayCourseClickListener implements CourseClickListener {
    private final TodayMainFragment fragment;

    private TodayCourseClickListener(TodayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static CourseClickListener create(TodayMainFragment fragment) {
        return new TodayCourseClickListener(fragment);
    }

    @Override
    public void onCourseClick(long aid, TodayCourseBean course) {
        TodayMainFragment.onCourseClick(this.fragment, aid, course);
    }
}
