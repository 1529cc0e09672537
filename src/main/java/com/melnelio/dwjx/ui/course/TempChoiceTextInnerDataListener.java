package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlaybackSwitchListener;

/**
 * Shared stateless instance. It forwards url, zh and en unchanged to a static method of
 * TempChoiceTextFragment$2.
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
        TempChoiceTextFragment$2.onInnerPlaybackSwitched(url, zh, en);
    }
}
