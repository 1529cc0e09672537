/*
 * Maps player info events onto the fragment's play state: buffering start and end switch between
 * buffering and playing, and the first rendered frame also schedules the background cover to be
 * hidden.
 */
package com.melnelio.dwjx.ui.main;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class InfoListener implements IMediaPlayer.OnInfoListener {
    private final WelcomePlayFragment fragment;

    private InfoListener(WelcomePlayFragment fragment) {
        this.fragment = fragment;
    }

    public static IMediaPlayer.OnInfoListener create(WelcomePlayFragment fragment) {
        return new InfoListener(fragment);
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int arg2) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                fragment.playState = fragment.stateBuffering;
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                fragment.playState = fragment.statePlaying;
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                fragment.playState = fragment.statePlaying;
                // Posting through backgroundView runs the hide on the UI thread, 200 ms after
                // rendering starts.
                fragment.backgroundView.postDelayed(HideBackgroundRunnable.create(fragment), 200);
                break;
        }
        // Unlike the other listeners this never calls updateState, so the play-state listener
        // hears nothing; every event returns false.
        return false;
    }
}
