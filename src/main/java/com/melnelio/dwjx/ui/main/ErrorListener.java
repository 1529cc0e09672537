/*
 * Passes player errors to the fragment, which records the error state and tells its play-state
 * listener completed=false.
 */
package com.melnelio.dwjx.ui.main;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorListener implements IMediaPlayer.OnErrorListener {
    private final WelcomePlayFragment fragment;

    private ErrorListener(WelcomePlayFragment fragment) {
        this.fragment = fragment;
    }

    public static IMediaPlayer.OnErrorListener create(WelcomePlayFragment fragment) {
        return new ErrorListener(fragment);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        fragment.playState = fragment.stateError;
        fragment.updateState(fragment.playState);
        // Returning true reports the error as handled to the player; both error codes are ignored.
        return true;
    }
}
