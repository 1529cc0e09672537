package com.melnelio.dwjx.ui.course;

import android.view.View;

/**
 * Plain view clicks go to openSearch, while right-button clicks on the dialog go to onVipTipsRightClick.
 */
final class CourseOtherCategoryClickListener implements View.OnClickListener {
    private final CourseOtherCategoryFragment fragment;

    private CourseOtherCategoryClickListener(CourseOtherCategoryFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CourseOtherCategoryFragment fragment) {
        return new CourseOtherCategoryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openSearch();
    }
}
