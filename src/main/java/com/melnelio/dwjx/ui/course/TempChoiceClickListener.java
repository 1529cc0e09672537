package com.melnelio.dwjx.ui.course;

import android.view.View;

/**
 * Submit button of the choice page: hands the selection to the answer controller.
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
        fragment.choicePresenter.submit();
    }
}
