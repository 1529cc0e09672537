/*
 * Shares one stateless instance that hands each playback switch's url, zh and en to the static
 * TempChoiceTextFragment.logPlaybackSwitch.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlaybackSwitchListener;

final class TempChoiceTextLogListener implements PlaybackSwitchListener {
    /**
     * Created once when the class loads, and getInstance always returns it.
     */
    private static final TempChoiceTextLogListener INSTANCE = new TempChoiceTextLogListener();

    private TempChoiceTextLogListener() {
    }

    public static PlaybackSwitchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onPlaybackSwitched(String url, String zh, String en) {
        TempChoiceTextFragment.logPlaybackSwitch(url, zh, en);
    }
}
