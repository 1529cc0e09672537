package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

/**
 * Stateless shared instance that sends errors to access$1800. MainCommentPlayerErrorHandler uses
 * access$2200 instead.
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
        MainCommentFragment.access$1800(e);
    }
}
