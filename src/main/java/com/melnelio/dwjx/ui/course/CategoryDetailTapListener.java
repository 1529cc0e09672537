/*
 * Turns a view click into a call to CategoryDetailActivity.onExitPlanClick with the clicked view,
 * using the activity bound at creation.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

final class CategoryDetailTapListener implements View.OnClickListener {
    private final CategoryDetailActivity activity;

    private CategoryDetailTapListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener for the given activity.
     */
    public static View.OnClickListener create(CategoryDetailActivity activity) {
        return new CategoryDetailTapListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Routes to onExitPlanClick. CategoryDetailClickListener targets onDetailClick instead, so do
        // not merge them.
        activity.onExitPlanClick(view);
    }
}
