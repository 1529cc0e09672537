package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Has the same signature as CourseSearchHistoryItemSelectListener but goes to onHistoryItemClick.
 * Swapping the two changes which handler runs.
 */
final class CourseSearchHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CourseSearchHistoryFragment fragment;

    private CourseSearchHistoryItemClickListener(CourseSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(CourseSearchHistoryFragment fragment) {
        return new CourseSearchHistoryItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter position i is passed on without a range check.
        fragment.onHistoryItemClick(baseQuickAdapter, view, i);
    }
}
