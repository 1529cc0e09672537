package com.melnelio.dwjx.ui.course;

/**
 * Runnable that calls alignNextWeekRow. It holds the activity until the task is released.
 */
final class AdjustCoursePlanReloadTask implements Runnable {
    private final AdjustCoursePlanActivity activity;

    private AdjustCoursePlanReloadTask(AdjustCoursePlanActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(AdjustCoursePlanActivity activity) {
        return new AdjustCoursePlanReloadTask(activity);
    }

    @Override
    public void run() {
        activity.alignNextWeekRow();
    }
}
