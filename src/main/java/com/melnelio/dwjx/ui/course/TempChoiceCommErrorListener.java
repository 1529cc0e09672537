/*
 * On a player error, clears the selected state of TempChoiceCommFragment's mIvAudio through
 * setViewSelected; the exception itself is not inspected.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

final class TempChoiceCommErrorListener implements PlayerErrorListener {
    private final TempChoiceCommFragment fragment;

    private TempChoiceCommErrorListener(TempChoiceCommFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayerErrorListener create(TempChoiceCommFragment fragment) {
        return new TempChoiceCommErrorListener(fragment);
    }

    @Override
    public void playerError(Exception e) {
        // The view is read from the field at the moment the error arrives.
        fragment.setViewSelected(fragment.mIvAudio, false);
    }
}
