/*
 * RadioGroup listener that forwards the group and the newly checked button id to
 * AddToStudyPlanActivity.onPlanRangeChecked.
 */
package com.melnelio.dwjx.ui.course;

import android.widget.RadioGroup;

final class StudyPlanRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    private final AddToStudyPlanActivity activity;

    private StudyPlanRadioGroupListener(AddToStudyPlanActivity activity) {
        this.activity = activity;
    }

    public static RadioGroup.OnCheckedChangeListener create(AddToStudyPlanActivity activity) {
        return new StudyPlanRadioGroupListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 as checkedId when the selection is cleared, and that value is
        // passed on unchanged.
        activity.onPlanRangeChecked(group, checkedId);
    }
}
