/*
 * Forwards a click to the static TempChoiceTextFragment.onSubmitClick, passing the fragment bound
 * at creation and the clicked view.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

final class TempChoiceTextClickListener implements View.OnClickListener {
    private final TempChoiceTextFragment fragment;

    private TempChoiceTextClickListener(TempChoiceTextFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TempChoiceTextFragment fragment) {
        // Returns a new instance for each fragment.
        return new TempChoiceTextClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        TempChoiceTextFragment.onSubmitClick(fragment, view);
    }
}
