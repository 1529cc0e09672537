/*
 * Serves as a TipsDialog right-button handler that calls CategoryDetailActivity.onRightButtonClick
 * with the clicked view.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class CategoryDetailRightButtonClickListener implements TipsDialog.OnClickRightBtnListener {
    private final CategoryDetailActivity activity;

    private CategoryDetailRightButtonClickListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    public static TipsDialog.OnClickRightBtnListener create(CategoryDetailActivity activity) {
        return new CategoryDetailRightButtonClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // This is distinct from the sibling right-button listeners, which call onDialogRightClick
        // and onRightButtonTap.
        activity.onRightButtonClick(view);
    }
}
