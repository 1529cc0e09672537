/*
 * Carries the course and list position of a game-limit request so that, when the reply arrives,
 * CourseListFragment.onGameLimit can act on that same item together with the reply and any error.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.main.rsp.RspGameLimit;

final class CourseLimitResponseHandler implements ResponseCallback {
    private final CourseListFragment owner;
    private final CourseBean course;
    /**
     * The item's position in the list, passed through unchanged.
     */
    private final int position;

    private CourseLimitResponseHandler(CourseListFragment owner, CourseBean courseBean, int i) {
        this.owner = owner;
        this.course = courseBean;
        this.position = i;
    }

    public static ResponseCallback create(CourseListFragment owner, CourseBean courseBean, int i) {
        return new CourseLimitResponseHandler(owner, courseBean, i);
    }

    @Override
    public void onResponse(Object obj, ApiError error) {
        // The raw reply is cast to RspGameLimit: a reply of another type throws ClassCastException
        // here, while a null reply passes the cast as null.
        owner.onGameLimit(course, position, (RspGameLimit) obj, error);
    }
}
