/*
 * Passes the player's end-of-playback callback to the fragment, which records the completed state
 * and tells its play-state listener that playback finished.
 */
package com.melnelio.dwjx.ui.main;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class CompletionListener implements IMediaPlayer.OnCompletionListener {
    private final WelcomePlayFragment fragment;

    private CompletionListener(WelcomePlayFragment fragment) {
        this.fragment = fragment;
    }

    public static IMediaPlayer.OnCompletionListener create(WelcomePlayFragment fragment) {
        return new CompletionListener(fragment);
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // updateState reports completed=true only for this state.
        fragment.playState = fragment.stateCompleted;
        fragment.updateState(fragment.playState);
    }
}
