package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

/**
 * A second stateless error handler for MainCommentFragment (the thank-you sound), while
 * CommentPlayerErrorHandler serves the leave-opinion prompt. A failed sound is ignored.
 */
final class MainCommentPlayerErrorHandler implements PlayerErrorListener {
    private static final MainCommentPlayerErrorHandler INSTANCE = new MainCommentPlayerErrorHandler();

    private MainCommentPlayerErrorHandler() {
    }

    public static PlayerErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void playerError(Exception e) {
        // Ignored, as the fragment does.
    }
}
