package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

/**
 * Stateless shared instance. Errors from it reach CourseFeedbackFragment, not a player fragment.
 */
final class CoursePlayerErrorHandler implements PlayerErrorListener {
    private static final CoursePlayerErrorHandler INSTANCE = new CoursePlayerErrorHandler();

    private CoursePlayerErrorHandler() {
    }

    public static PlayerErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void playerError(Exception e) {
        // A failed prompt sound is ignored by the feedback page.
    }
}
