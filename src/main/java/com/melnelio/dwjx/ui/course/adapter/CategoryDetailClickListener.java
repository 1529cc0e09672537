/*
 * Click handler for a category row's rl_category_content area. It either opens that category's
 * detail screen or, when the adapter runs in course-select mode, toggles the category open in
 * place the way the ll_content toggle does.
 */
package com.melnelio.dwjx.ui.course.adapter;

import android.view.View;

import com.melnelio.dwjx.server.bean.course.CourseCategory;
import com.melnelio.dwjx.ui.course.CategoryDetailActivity;

final class CategoryDetailClickListener implements View.OnClickListener {
    private final CourseCategoryAdapter owner;
    private final CourseCategory category;
    private final CourseViewHolder holder;

    private CategoryDetailClickListener(CourseCategoryAdapter owner, CourseCategory category, CourseViewHolder holder) {
        this.owner = owner;
        this.category = category;
        this.holder = holder;
    }

    public static View.OnClickListener create(final CourseCategoryAdapter owner, final CourseCategory category, final CourseViewHolder holder) {
        return new CategoryDetailClickListener(owner, category, holder);
    }

    @Override
    public void onClick(View view) {
        // A null selectListener means browsing mode, so the click navigates away by category id.
        // In select mode the row expands or collapses in place instead.
        if (owner.selectListener == null) {
            CategoryDetailActivity.start(owner.getAdapterContext(), category.getCatId());
        } else {
            owner.toggleOpenContent(category);
            owner.expandCategory(holder, category);
        }
    }
}
