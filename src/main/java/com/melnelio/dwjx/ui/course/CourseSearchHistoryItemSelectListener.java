package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Counterpart of CourseSearchHistoryItemClickListener that goes to access$1800. The adapter it is
 * attached to decides which handler sees a tap.
 */
final class CourseSearchHistoryItemSelectListener implements BaseQuickAdapter.OnItemClickListener {
    private final CourseSearchHistoryFragment fragment;

    private CourseSearchHistoryItemSelectListener(CourseSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(CourseSearchHistoryFragment fragment) {
        return new CourseSearchHistoryItemSelectListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CourseSearchHistoryFragment.access$1800(fragment, baseQuickAdapter, view, i);
    }
}
