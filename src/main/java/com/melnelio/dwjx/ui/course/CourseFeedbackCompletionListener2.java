/*
 * Shared, stateless MediaPlayer completion listener whose callback does nothing, for callers that
 * must supply a listener but take no action when playback ends.
 */
package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;

final class CourseFeedbackCompletionListener2 implements MediaPlayer.OnCompletionListener {
    /**
     * Built once at class load; with no state, the same object can be given to any number of
     * players.
     */
    private static final CourseFeedbackCompletionListener2 INSTANCE = new CourseFeedbackCompletionListener2();

    private CourseFeedbackCompletionListener2() {
    }

    public static MediaPlayer.OnCompletionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The feedback page ignores the end of its prompt sounds.
    }
}
