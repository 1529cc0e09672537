/*
 * When MediaPlayer playback completes, clears the selected state of TempChoiceCommFragment's
 * mIvAudio view through setViewSelected.
 */
package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;

final class TempChoiceCommCompletionListener implements MediaPlayer.OnCompletionListener {
    private final TempChoiceCommFragment fragment;

    private TempChoiceCommCompletionListener(TempChoiceCommFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaPlayer.OnCompletionListener create(TempChoiceCommFragment fragment) {
        return new TempChoiceCommCompletionListener(fragment);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The mIvAudio field is read when playback completes, not at creation, so whichever view
        // the field holds at that moment is the one cleared.
        fragment.setViewSelected(fragment.mIvAudio, false);
    }
}
