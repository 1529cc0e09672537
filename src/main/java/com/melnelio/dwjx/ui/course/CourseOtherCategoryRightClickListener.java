/*
 * TipsDialog right-button listener that forwards the clicked view to the bound
 * CourseOtherCategoryFragment's onVipTipsRightClick; create returns a new instance, bound to the
 * given fragment, on each call.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class CourseOtherCategoryRightClickListener implements TipsDialog.OnClickRightBtnListener {
    private final CourseOtherCategoryFragment fragment;

    private CourseOtherCategoryRightClickListener(CourseOtherCategoryFragment fragment) {
        this.fragment = fragment;
    }

    public static TipsDialog.OnClickRightBtnListener create(CourseOtherCategoryFragment fragment) {
        return new CourseOtherCategoryRightClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onVipTipsRightClick(v);
    }
}
