/*
 * Click handler for a category row's ll_content area: it flips the category's open flag on the
 * adapter, then lets expandCategory redraw the row and show or load its courses.
 */
package com.melnelio.dwjx.ui.course.adapter;

import android.view.View;

import com.melnelio.dwjx.server.bean.course.CourseCategory;

final class CategoryToggleListener implements View.OnClickListener {
    private final CourseCategoryAdapter owner;
    private final CourseCategory category;
    private final CourseViewHolder holder;

    private CategoryToggleListener(CourseCategoryAdapter owner, CourseCategory category, CourseViewHolder holder) {
        this.owner = owner;
        this.category = category;
        this.holder = holder;
    }

    public static View.OnClickListener create(final CourseCategoryAdapter owner, final CourseCategory category, final CourseViewHolder holder) {
        return new CategoryToggleListener(owner, category, holder);
    }

    @Override
    public void onClick(View v) {
        // The flag must flip first, because expandCategory reads it to choose the arrow icon and
        // whether the course list is visible.
        owner.toggleOpenContent(category);
        owner.expandCategory(holder, category);
    }
}
