/*
 * Dismiss callback for RobotPlayerController that ignores the dialog and advances the course by
 * calling nextPage on MainCommentFragment's courseListener.
 */
package com.melnelio.dwjx.ui.course;

import android.content.DialogInterface;

import com.melnelio.dwjx.ui.course.audio.RobotPlayerController;

final class MainCommentDismissListener implements RobotPlayerController.DismissListener {
    private final MainCommentFragment fragment;

    private MainCommentDismissListener(MainCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static RobotPlayerController.DismissListener create(MainCommentFragment fragment) {
        return new MainCommentDismissListener(fragment);
    }

    @Override
    public void onDismissed(DialogInterface di) {
        // courseListener is read at dismissal time, so it must be set by then or a
        // NullPointerException is thrown.
        fragment.courseListener.nextPage();
    }
}
