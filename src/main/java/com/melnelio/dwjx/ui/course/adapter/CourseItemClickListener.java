/*
 * Item click handler for a category's nested course grid, which acts differently in the select and
 * browsing modes of the owning CourseCategoryAdapter.
 */
package com.melnelio.dwjx.ui.course.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.course.CourseBean;

final class CourseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CourseCategoryAdapter owner;
    private final CourseSelectAdapter courseAdapter;
    private final CourseViewHolder holder;

    private CourseItemClickListener(CourseCategoryAdapter owner, CourseSelectAdapter courseAdapter, CourseViewHolder holder) {
        this.owner = owner;
        this.courseAdapter = courseAdapter;
        this.holder = holder;
    }

    public static BaseQuickAdapter.OnItemClickListener create(final CourseCategoryAdapter owner, final CourseSelectAdapter courseAdapter, final CourseViewHolder holder) {
        return new CourseItemClickListener(owner, courseAdapter, holder);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseBean courseBean = courseAdapter.getItem(position);
        if (courseBean != null) {
            if (owner.selectListener != null) {
                // In select mode a user without VIP may not pick a course whose isPay is non-zero;
                // the shared tips dialog offers the charge page instead.
                if (!LoginManager.getUserInfo2().isVip() && courseBean.getIsPay() != 0) {
                    owner.tipsDialog.show(owner.fragment.getChildFragmentManager(), "tips_dialog");
                } else {
                    // Passing false stops toggleItem from notifying the grid itself, because the
                    // outer notifyDataSetChanged below rebinds the rows.
                    courseAdapter.toggleItem(courseBean, position, false);
                    owner.selectListener.setCourseSelected(courseBean, true);
                    owner.notifyDataSetChanged();
                }
            } else {
                // Browsing mode opens the course, passing the category's data index and the
                // course's position within its grid.
                owner.actionHelper.enterCourseWithIndex(courseBean, holder.getAdapterPosition() - owner.getHeaderLayoutCount(), position, -1, 0);
            }
        }
    }
}
