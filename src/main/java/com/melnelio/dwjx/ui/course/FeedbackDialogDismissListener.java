/*
 * RobotPlayerController dismiss callback bound to one CourseFeedbackFragment; it ignores the
 * DialogInterface it is given and acts on the fragment instead.
 */
package com.melnelio.dwjx.ui.course;

import android.content.DialogInterface;

import com.melnelio.dwjx.ui.course.audio.RobotPlayerController;

final class FeedbackDialogDismissListener implements RobotPlayerController.DismissListener {
    /**
     * The fragment's courseListener is read only on dismissal, so it must be non-null by then or a
     * NullPointerException is thrown.
     */
    private final CourseFeedbackFragment fragment;

    private FeedbackDialogDismissListener(CourseFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    public static RobotPlayerController.DismissListener create(CourseFeedbackFragment fragment) {
        return new FeedbackDialogDismissListener(fragment);
    }

    @Override
    public void onDismissed(DialogInterface di) {
        // Dismissing the thank-you dialog moves the course to the next page.
        fragment.courseListener.nextPage();
    }
}
