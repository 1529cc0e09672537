package com.melnelio.dwjx.ui.course;

/**
 * Runnable that calls alignThisWeekRow. It runs on whatever thread executes it.
 */
final class AdjustCoursePlanRefreshTask implements Runnable {
    private final AdjustCoursePlanActivity activity;

    private AdjustCoursePlanRefreshTask(AdjustCoursePlanActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(AdjustCoursePlanActivity activity) {
        return new AdjustCoursePlanRefreshTask(activity);
    }

    @Override
    public void run() {
        activity.alignThisWeekRow();
    }
}
