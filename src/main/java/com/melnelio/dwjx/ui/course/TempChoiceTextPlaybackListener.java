/*
 * Shares one stateless instance that forwards MediaPlayer completion to the static
 * TempChoiceTextFragment.onAudioCompletion. The fragment's handleCompletion is reached by
 * TempChoiceTextCompletionListener instead.
 */
package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;

final class TempChoiceTextPlaybackListener implements MediaPlayer.OnCompletionListener {
    /**
     * Created once when the class loads.
     */
    private static final TempChoiceTextPlaybackListener INSTANCE = new TempChoiceTextPlaybackListener();

    private TempChoiceTextPlaybackListener() {
    }

    public static MediaPlayer.OnCompletionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        TempChoiceTextFragment.onAudioCompletion(mp);
    }
}
