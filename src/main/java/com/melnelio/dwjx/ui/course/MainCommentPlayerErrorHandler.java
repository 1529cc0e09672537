package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

/**
 * A second stateless error handler for MainCommentFragment. It goes to access$2200, while
 * CommentPlayerErrorHandler goes to access$1800.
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
        MainCommentFragment.access$2200(e);
    }
}
