/*
 * Shares one stateless instance that forwards MediaPlayer completion, along with the player, to
 * the static TempChoiceTextFragment.handleCompletion.
 */
package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;

final class TempChoiceTextCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Because it holds no fragment, this single instance can be reused across players.
     */
    private static final TempChoiceTextCompletionListener INSTANCE = new TempChoiceTextCompletionListener();

    private TempChoiceTextCompletionListener() {
    }

    public static MediaPlayer.OnCompletionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        TempChoiceTextFragment.handleCompletion(mp);
    }
}
