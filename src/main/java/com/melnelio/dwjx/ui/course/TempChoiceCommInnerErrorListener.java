/*
 * On a player error, clears the selected state of the view bound at creation through
 * TempChoiceCommFragment.setViewSelected, ignoring the exception.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

final class TempChoiceCommInnerErrorListener implements PlayerErrorListener {
    private final TempChoiceCommFragment fragment;
    /**
     * The view is fixed for each instance, so each choice view needs its own listener from create.
     */
    private final View view;

    private TempChoiceCommInnerErrorListener(TempChoiceCommFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static PlayerErrorListener create(TempChoiceCommFragment fragment, View view) {
        return new TempChoiceCommInnerErrorListener(fragment, view);
    }

    @Override
    public void playerError(Exception e) {
        fragment.setViewSelected(view, false);
    }
}
