package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;

/**
 * Shared stateless instance for option audio of TempChoiceTextFragment; completion needs nothing
 * there, so no reference is held.
 */
final class TempChoiceTextInnerCompletionListener implements MediaPlayer.OnCompletionListener {
    private static final TempChoiceTextInnerCompletionListener INSTANCE = new TempChoiceTextInnerCompletionListener();

    private TempChoiceTextInnerCompletionListener() {
    }

    public static MediaPlayer.OnCompletionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Option audio: the end of the clip needs nothing.
    }
}
