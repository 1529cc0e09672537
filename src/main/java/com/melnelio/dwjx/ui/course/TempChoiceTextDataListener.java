/*
 * Shares one stateless instance that passes a playback switch's url, zh and en unchanged to the
 * static TempChoiceTextFragment.handlePlaybackSwitched.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlaybackSwitchListener;

final class TempChoiceTextDataListener implements PlaybackSwitchListener {
    private static final TempChoiceTextDataListener INSTANCE = new TempChoiceTextDataListener();

    private TempChoiceTextDataListener() {
    }

    /**
     * Always returns the same instance.
     */
    public static PlaybackSwitchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onPlaybackSwitched(String url, String zh, String en) {
        TempChoiceTextFragment.handlePlaybackSwitched(url, zh, en);
    }
}
