/*
 * Serves as a TipsDialog right-button handler that forwards the clicked view to
 * CategoryDetailActivity.onDialogRightClick.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class CategoryDetailRightButtonListener implements TipsDialog.OnClickRightBtnListener {
    private final CategoryDetailActivity activity;

    private CategoryDetailRightButtonListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    public static TipsDialog.OnClickRightBtnListener create(CategoryDetailActivity activity) {
        return new CategoryDetailRightButtonListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Only onDialogRightClick is reached here; onRightButtonClick and onRightButtonTap have
        // their own listeners.
        activity.onDialogRightClick(view);
    }
}
