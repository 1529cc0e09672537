/*
 * Connects a click to CustomCourseDialog.onContainerClick. Instances come only from create, since
 * the constructor is private, and each call builds a new listener.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.view.View;

/**
 * Passes clicks to CustomCourseDialog.onContainerClick along with the dialog captured at creation.
 */
final class DialogClickListenerThree implements View.OnClickListener {
    private final CustomCourseDialog dialog;

    private DialogClickListenerThree(CustomCourseDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CustomCourseDialog dialog) {
        return new DialogClickListenerThree(dialog);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed through as is.
        this.dialog.onContainerClick(v);
    }
}
