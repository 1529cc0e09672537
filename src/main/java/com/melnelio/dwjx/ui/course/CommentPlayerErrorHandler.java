package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

/**
 * Stateless shared instance for the leave-opinion prompt; errors are ignored. MainCommentPlayerErrorHandler
 * serves the thank-you sound.
 */
final class CommentPlayerErrorHandler implements PlayerErrorListener {
    private static final CommentPlayerErrorHandler INSTANCE = new CommentPlayerErrorHandler();

    private CommentPlayerErrorHandler() {
    }

    public static PlayerErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void playerError(Exception e) {
        // Ignored, as the fragment does.
    }
}
