package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.helper.LoopTimer;

/**
 * Each LoopTimer trigger calls access$1700, with no arguments, on the fragment bound here.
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
        MainCommentFragment.access$1700(fragment);
    }
}
