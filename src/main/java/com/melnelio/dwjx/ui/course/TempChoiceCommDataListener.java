package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlaybackSwitchListener;

/**
 * Forwards each playback switch to the fragment. The tag fixed at creation goes in as the first
 * argument, ahead of url, zh and en.
 */
final class TempChoiceCommDataListener implements PlaybackSwitchListener {
    private final TempChoiceCommFragment fragment;
    private final String tag;

    private TempChoiceCommDataListener(TempChoiceCommFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public static PlaybackSwitchListener create(TempChoiceCommFragment fragment, String tag) {
        return new TempChoiceCommDataListener(fragment, tag);
    }

    @Override
    public void onPlaybackSwitched(String url, String zh, String en) {
        // url is the tag of the clip that was playing; only the question's own clip clears its icon.
        if (tag.equals(url)) {
            fragment.setViewSelected(fragment.mIvAudio, false);
        }
    }
}
