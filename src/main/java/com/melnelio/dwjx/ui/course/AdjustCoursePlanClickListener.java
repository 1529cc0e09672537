/*
 * Binds a boolean and a CustomCourseBean to a view click. Each click calls
 * AdjustCoursePlanActivity.onPlanClick with the values fixed at creation plus the clicked view.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.server.bean.custom.CustomCourseBean;

final class AdjustCoursePlanClickListener implements View.OnClickListener {
    private final AdjustCoursePlanActivity activity;
    private final boolean flag;
    private final CustomCourseBean bean;

    private AdjustCoursePlanClickListener(AdjustCoursePlanActivity activity, boolean flag, CustomCourseBean bean) {
        this.activity = activity;
        this.flag = flag;
        this.bean = bean;
    }

    /**
     * Each call builds a new listener, so one is needed for each bean and flag pair.
     */
    public static View.OnClickListener create(AdjustCoursePlanActivity activity, boolean flag, CustomCourseBean bean) {
        return new AdjustCoursePlanClickListener(activity, flag, bean);
    }

    @Override
    public void onClick(View view) {
        activity.onPlanClick(flag, bean, view);
    }
}
