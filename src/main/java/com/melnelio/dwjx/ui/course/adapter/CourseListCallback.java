/*
 * Handles the course list fetched for one expanded category. It hides the progress dialog in every
 * case. On success it caches the list and fills the row's grid; on failure it closes the category
 * again and shows a retry toast.
 */
package com.melnelio.dwjx.ui.course.adapter;

import android.support.v7.widget.RecyclerView;

import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.CourseCategory;

import java.util.List;

final class CourseListCallback implements ApiCallback<List<CourseBean>> {
    private final CourseCategoryAdapter owner;
    private final CourseCategory category;
    private final RecyclerView recyclerView;
    private final CourseViewHolder holder;

    private CourseListCallback(CourseCategoryAdapter owner, CourseCategory category, RecyclerView recyclerView, CourseViewHolder holder) {
        this.owner = owner;
        this.category = category;
        this.recyclerView = recyclerView;
        this.holder = holder;
    }

    public static ApiCallback<List<CourseBean>> create(final CourseCategoryAdapter owner, final CourseCategory category, final RecyclerView recyclerView, final CourseViewHolder holder) {
        return new CourseListCallback(owner, category, recyclerView, holder);
    }

    @Override
    public void onResult(List<CourseBean> rsp, ApiError apiError) {
        owner.hideProgress();
        if (apiError == null) {
            // Caching by category id lets later expands and rebinds of this row skip the request.
            CourseCategoryAdapter.courseCache.put(category.getCatId(), rsp);
            ((CourseSelectAdapter) recyclerView.getAdapter()).getData().clear();
            ((CourseSelectAdapter) recyclerView.getAdapter()).addData(rsp);
        } else {
            // The flag is reset before selectCategory so the row redraws collapsed, since
            // selectCategory reads the flag through updateExpandState.
            category.setOpenContent(false);
            owner.selectCategory(holder, category);
            XLTToast.makeText(XltApplication.getAppContext(), "获取数据失败,请重试").show();
        }
    }
}
