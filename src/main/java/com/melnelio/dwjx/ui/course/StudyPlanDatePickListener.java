/*
 * Single-selection listener for YJDatePicker that forwards the month view and the picked day cell
 * to AddToStudyPlanActivity.onStartDateSelected, leaving all date handling to the activity.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.widget.YJDatePicker;
import com.melnelio.dwjx.widget.YJMonthView;

final class StudyPlanDatePickListener implements YJDatePicker.OnSingleSelectedListener {
    private final AddToStudyPlanActivity activity;

    private StudyPlanDatePickListener(AddToStudyPlanActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance bound to the given activity on each call.
     */
    public static YJDatePicker.OnSingleSelectedListener create(AddToStudyPlanActivity activity) {
        return new StudyPlanDatePickListener(activity);
    }

    @Override
    public void onSingleSelected(YJMonthView yjMonthView, YJMonthView.DayCell dayCell) {
        activity.onStartDateSelected(yjMonthView, dayCell);
    }
}
