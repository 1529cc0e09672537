package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Forwards completion to TempChoiceCommFragment along with the view captured at creation. Every
 * create call returns a separate instance for its view.
 */
final class TempChoiceCommInnerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final TempChoiceCommFragment fragment;
    private final View view;

    private TempChoiceCommInnerCompletionListener(TempChoiceCommFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static MediaPlayer.OnCompletionListener create(TempChoiceCommFragment fragment, View view) {
        return new TempChoiceCommInnerCompletionListener(fragment, view);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.setViewSelected(view, false);
    }
}
