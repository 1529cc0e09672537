package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlaybackSwitchListener;

/**
 * Shared stateless instance for option audio of TempChoiceTextFragment; a switch needs nothing
 * there.
 */
final class TempChoiceTextInnerDataListener implements PlaybackSwitchListener {
    private static final TempChoiceTextInnerDataListener INSTANCE = new TempChoiceTextInnerDataListener();

    private TempChoiceTextInnerDataListener() {
    }

    public static PlaybackSwitchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onPlaybackSwitched(String url, String zh, String en) {
        // Option audio: a switch to another clip needs nothing.
    }
}
