/*
 * Connects a click to the dialog's cancel handler. The private constructor makes create the only
 * entry point, and it returns a fresh listener each time.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.view.View;

/**
 * Passes clicks to CustomCourseDialog.onCancelClick along with the dialog captured at creation.
 */
final class DialogClickListenerTwo implements View.OnClickListener {
    private final CustomCourseDialog dialog;

    private DialogClickListenerTwo(CustomCourseDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CustomCourseDialog dialog) {
        return new DialogClickListenerTwo(dialog);
    }

    @Override
    public void onClick(View v) {
        // The dialog receives the clicked view unchanged.
        this.dialog.onCancelClick(v);
    }
}
