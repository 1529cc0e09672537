/*
 * Serves as a TipsDialog right-button handler that forwards the clicked view to
 * CategoryDetailActivity.onRightButtonTap, using the activity bound at creation.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class CategoryDetailRightButtonTapListener implements TipsDialog.OnClickRightBtnListener {
    private final CategoryDetailActivity activity;

    private CategoryDetailRightButtonTapListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    public static TipsDialog.OnClickRightBtnListener create(CategoryDetailActivity activity) {
        return new CategoryDetailRightButtonTapListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Targets onRightButtonTap only, so swapping in a sibling listener would change which
        // activity method runs.
        activity.onRightButtonTap(view);
    }
}
