/*
 * Shared, stateless PlayerErrorListener whose callback discards the exception it gets; getInstance
 * always returns the one object built at class load.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

final class CourseFeedbackPlayerErrorHandler implements PlayerErrorListener {
    private static final CourseFeedbackPlayerErrorHandler INSTANCE = new CourseFeedbackPlayerErrorHandler();

    private CourseFeedbackPlayerErrorHandler() {
    }

    public static PlayerErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void playerError(Exception e) {
        // A failed prompt sound is ignored by the feedback page.
    }
}
