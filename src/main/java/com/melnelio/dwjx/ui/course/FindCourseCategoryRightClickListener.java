/*
 * TipsDialog right-button listener that remembers which CourseCategory the dialog was opened for
 * and, on tap, passes that category and the clicked view to FindCourseFragment.onConfirmAddToPlan.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.server.bean.course.CourseCategory;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class FindCourseCategoryRightClickListener implements TipsDialog.OnClickRightBtnListener {
    private final FindCourseFragment owner;
    /**
     * Fixed at construction, so each dialog needs its own listener made with its own category.
     */
    private final CourseCategory category;

    private FindCourseCategoryRightClickListener(FindCourseFragment owner, CourseCategory category) {
        this.owner = owner;
        this.category = category;
    }

    public static TipsDialog.OnClickRightBtnListener create(FindCourseFragment owner, CourseCategory category) {
        return new FindCourseCategoryRightClickListener(owner, category);
    }

    @Override
    public void onClick(View v) {
        owner.onConfirmAddToPlan(category, v);
    }
}
