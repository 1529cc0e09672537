/*
 * Connects View.OnClickListener to one CustomCourseDialog method. The private constructor leaves
 * create as the only way to build one, and each call returns a new listener.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.view.View;

/**
 * Passes clicks to CustomCourseDialog.onLearnDayClick along with the dialog captured at creation.
 */
final class DialogClickListenerOne implements View.OnClickListener {
    private final CustomCourseDialog dialog;

    private DialogClickListenerOne(CustomCourseDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CustomCourseDialog dialog) {
        return new DialogClickListenerOne(dialog);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is handed to the dialog unchanged.
        this.dialog.onLearnDayClick(v);
    }
}
