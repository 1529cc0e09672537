/*
 * Right-button handler for the dialog that confirms quitting a study plan. It captures the plan
 * and its row position when the dialog is built, and on click hands both, with the clicked view,
 * to onQuitPlanConfirmed.
 */
package com.melnelio.dwjx.ui.today;

import android.view.View;

import com.melnelio.dwjx.server.bean.today.StudyPlanBean;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class StudyPlanOutListener implements TipsDialog.OnClickRightBtnListener {
    private final TodayMainFragment fragment;
    private final StudyPlanBean studyPlan;
    /**
     * This is fixed when the dialog is built, so it does not follow rows that shift before the
     * click.
     */
    private final int position;

    private StudyPlanOutListener(TodayMainFragment fragment, StudyPlanBean studyPlan, int position) {
        this.fragment = fragment;
        this.studyPlan = studyPlan;
        this.position = position;
    }

    public static TipsDialog.OnClickRightBtnListener create(TodayMainFragment fragment, StudyPlanBean studyPlan, int position) {
        return new StudyPlanOutListener(fragment, studyPlan, position);
    }

    @Override
    public void onClick(View view) {
        TodayMainFragment.onQuitPlanConfirmed(this.fragment, this.studyPlan, this.position, view);
    }
}
