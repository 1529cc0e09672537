/*
 * Turns a view click into a call to CategoryDetailActivity.onDetailClick with the clicked view,
 * using the activity fixed at creation.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

final class CategoryDetailClickListener implements View.OnClickListener {
    private final CategoryDetailActivity activity;

    private CategoryDetailClickListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on each call, holding the given activity.
     */
    public static View.OnClickListener create(CategoryDetailActivity activity) {
        return new CategoryDetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Routes to onDetailClick. CategoryDetailTapListener targets onExitPlanClick instead, so do
        // not merge them.
        activity.onDetailClick(view);
    }
}
