/*
 * Forwards a player error, with the bound fragment and the exception, to the static
 * TempChoiceTextFragment.onInnerPlayerError. The fragment's onPlayerError is reached by
 * TempChoiceTextErrorListener instead.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

final class TempChoiceTextInnerErrorListener implements PlayerErrorListener {
    private final TempChoiceTextFragment fragment;

    private TempChoiceTextInnerErrorListener(TempChoiceTextFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayerErrorListener create(TempChoiceTextFragment fragment) {
        // Returns a new instance on each call.
        return new TempChoiceTextInnerErrorListener(fragment);
    }

    @Override
    public void playerError(Exception e) {
        TempChoiceTextFragment.onInnerPlayerError(fragment, e);
    }
}
