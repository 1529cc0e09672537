package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;

/**
 * Stateless shared instance. The completed MediaPlayer is the only context passed on.
 */
final class MainCommentCompletionListener implements MediaPlayer.OnCompletionListener {
    private static final MainCommentCompletionListener INSTANCE = new MainCommentCompletionListener();

    private MainCommentCompletionListener() {
    }

    public static MediaPlayer.OnCompletionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The thank-you sound ending does nothing; the page moves on when the dialog is dismissed.
    }
}
