package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Forwards completion to TempChoiceCommFragment$2 along with the view captured at creation. Every
 * create call returns a separate instance for its view.
 */
final class TempChoiceCommInnerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final TempChoiceCommFragment$2 fragment;
    private final View view;

    private TempChoiceCommInnerCompletionListener(TempChoiceCommFragment$2 fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static MediaPlayer.OnCompletionListener create(TempChoiceCommFragment$2 fragment, View view) {
        return new TempChoiceCommInnerCompletionListener(fragment, view);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.onInnerCompletion(view, mp);
    }
}
