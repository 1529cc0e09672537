package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.helper.LoopTimer;

/**
 * Each LoopTimer trigger asks the bound fragment's handler to hide the navigation bar again.
 */
final class MainCommentCallback implements LoopTimer.TaskListener {
    private final MainCommentFragment fragment;

    private MainCommentCallback(MainCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static LoopTimer.TaskListener create(MainCommentFragment fragment) {
        return new MainCommentCallback(fragment);
    }

    @Override
    public void onTrigger() {
        fragment.hideHandler.sendEmptyMessage(0);
    }
}
