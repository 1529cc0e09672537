/*
 * Wraps CategoryDetailActivity.reloadCategory in a Runnable for any handler or executor that takes
 * one; it runs on whichever thread executes it.
 */
package com.melnelio.dwjx.ui.course;

final class CategoryDetailReloadTask implements Runnable {
    private final CategoryDetailActivity activity;

    private CategoryDetailReloadTask(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(CategoryDetailActivity activity) {
        return new CategoryDetailReloadTask(activity);
    }

    @Override
    public void run() {
        activity.reloadCategory();
    }
}
