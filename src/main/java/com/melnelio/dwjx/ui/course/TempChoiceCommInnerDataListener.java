/*
 * On a playback switch, clears the selected state of one choice's view in TempChoiceCommFragment.
 * It does so only when the switched url matches the choice position bound at creation.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.ui.course.callback.PlaybackSwitchListener;

final class TempChoiceCommInnerDataListener implements PlaybackSwitchListener {
    private final TempChoiceCommFragment fragment;
    /**
     * The position is compared in decimal text form. Position 2 matches the url "2" only, so "02",
     * " 2" or a null url never clear the view.
     */
    private final int position;
    private final View view;

    private TempChoiceCommInnerDataListener(TempChoiceCommFragment fragment, int position, View view) {
        this.fragment = fragment;
        this.position = position;
        this.view = view;
    }

    public static PlaybackSwitchListener create(TempChoiceCommFragment fragment, int position, View view) {
        return new TempChoiceCommInnerDataListener(fragment, position, view);
    }

    @Override
    public void onPlaybackSwitched(String url, String zh, String en) {
        // url is the tag of the clip that was playing; only this choice's clip clears its icon.
        if (String.valueOf(position).equals(url)) {
            fragment.setViewSelected(view, false);
        }
    }
}
