package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;

/**
 * Shared stateless instance. Completion goes to a static method of TempChoiceTextFragment$2, and
 * no reference is held.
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
        TempChoiceTextFragment$2.onInnerCompletion(mp);
    }
}
