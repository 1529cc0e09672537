/*
 * Forwards a player error, with the fragment bound at creation and the exception, to the static
 * TempChoiceTextFragment.onPlayerError.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

final class TempChoiceTextErrorListener implements PlayerErrorListener {
    /**
     * Because this is state held by each instance, create makes a new listener on each call,
     * unlike the shared getInstance listeners.
     */
    private final TempChoiceTextFragment fragment;

    private TempChoiceTextErrorListener(TempChoiceTextFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayerErrorListener create(TempChoiceTextFragment fragment) {
        return new TempChoiceTextErrorListener(fragment);
    }

    @Override
    public void playerError(Exception e) {
        TempChoiceTextFragment.onPlayerError(fragment, e);
    }
}
