/*
 * Each default method forwards an older name to its CoursePageView counterpart, so a host
 * implements CoursePageView once and answers both sets of calls; getCourseInfo and getCourse
 * return the same detail.
 */
package com.melnelio.dwjx.ui.course.listener;

import android.support.v4.app.Fragment;

import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;

/**
 * The course host as the older page fragments (ui.main.GameFragment, ui.user.IntegralFragment) see
 * it. It is CoursePageView under the names those fragments call, plus the comment hooks only they
 * use.
 */
public interface CourseFragmentListener extends CoursePageView {

    default RspCourseDetail getCourseInfo() {
        return getCourseDetail();
    }

    default RspCourseDetail getCourse() {
        return getCourseDetail();
    }

    default Fragment getCurrentFragment() {
        return getFragment();
    }

    /**
     * Shows page index; out-of-range indexes are ignored by the host.
     */
    default void setCurrentPage(int index) {
        setStepIndex(index);
    }

    /**
     * Records the like as an act type of the achievement (10 for a like).
     */
    default void submitLike(int actType) {
        addActType(actType);
    }

    /**
     * Unlike the forwarding defaults, these two comment hooks have no default body, so every host
     * must implement them.
     */
    void setCommenting(boolean commenting);

    void openComment();
}
