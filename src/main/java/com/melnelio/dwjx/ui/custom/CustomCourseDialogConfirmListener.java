/*
 * Turns a TipsDialog right-button click into a call to the fragment's onDialogConfirm, and keeps
 * no state except the fragment.
 */
package com.melnelio.dwjx.ui.custom;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class CustomCourseDialogConfirmListener implements TipsDialog.OnClickRightBtnListener {
    private final CustomCourseFragment fragment;

    private CustomCourseDialogConfirmListener(CustomCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static TipsDialog.OnClickRightBtnListener create(CustomCourseFragment fragment) {
        return new CustomCourseDialogConfirmListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Passes the clicked view through unchanged.
        fragment.onDialogConfirm(view);
    }
}
