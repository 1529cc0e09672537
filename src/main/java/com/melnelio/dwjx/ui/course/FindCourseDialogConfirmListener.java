package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * Stateless shared instance. No owner is needed because postTabSwitch takes only the view.
 */
final class FindCourseDialogConfirmListener implements TipsDialog.OnClickRightBtnListener {
    private static final FindCourseDialogConfirmListener INSTANCE = new FindCourseDialogConfirmListener();

    private FindCourseDialogConfirmListener() {
    }

    public static TipsDialog.OnClickRightBtnListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        FindCourseFragment.postTabSwitch(v);
    }
}
