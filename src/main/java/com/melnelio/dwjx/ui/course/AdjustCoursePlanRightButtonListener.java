/*
 * Acts as the right-button handler of a TipsDialog, calling
 * AdjustCoursePlanActivity.onRightButtonClick with the boolean and CustomCourseBean captured at
 * creation and the clicked view.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.server.bean.custom.CustomCourseBean;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class AdjustCoursePlanRightButtonListener implements TipsDialog.OnClickRightBtnListener {
    private final AdjustCoursePlanActivity activity;
    private final boolean flag;
    private final CustomCourseBean bean;

    private AdjustCoursePlanRightButtonListener(AdjustCoursePlanActivity activity, boolean flag, CustomCourseBean bean) {
        this.activity = activity;
        this.flag = flag;
        this.bean = bean;
    }

    /**
     * The flag and bean are fixed for each instance, so a dialog for another bean needs its own
     * listener from this factory.
     */
    public static TipsDialog.OnClickRightBtnListener create(AdjustCoursePlanActivity activity, boolean flag, CustomCourseBean bean) {
        return new AdjustCoursePlanRightButtonListener(activity, flag, bean);
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(flag, bean, view);
    }
}
