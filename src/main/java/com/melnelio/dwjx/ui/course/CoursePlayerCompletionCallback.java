/*
 * PlayerManager completion callback that, when playback finishes, asks the fragment's listener to
 * show the exit dialog.
 */
package com.melnelio.dwjx.ui.course;

import com.xlt.library.PlayerManager;

final class CoursePlayerCompletionCallback implements PlayerManager.OnCompletionListener {
    private final CoursePlayerFragment fragment;

    private CoursePlayerCompletionCallback(CoursePlayerFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayerManager.OnCompletionListener create(CoursePlayerFragment fragment) {
        return new CoursePlayerCompletionCallback(fragment);
    }

    @Override
    public void onCompletion() {
        // The listener field is read at completion time, not at construction, so it must be
        // non-null by then or this throws NullPointerException.
        fragment.listener.showExitDialog();
    }
}
