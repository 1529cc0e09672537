package com.melnelio.dwjx.ui.course;

import android.view.View;

/**
 * Carries no question. For clicks that need one, TempChoiceQuestionClickListener passes it
 * instead.
 */
final class TempChoiceClickListener implements View.OnClickListener {
    private final TempChoiceCommFragment fragment;

    private TempChoiceClickListener(TempChoiceCommFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TempChoiceCommFragment fragment) {
        return new TempChoiceClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        TempChoiceCommFragment.access$2000(fragment, v);
    }
}
