package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Counterpart of CourseSearchHistoryItemClickListener that goes to onHotItemClick. The adapter it is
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
        fragment.onHotItemClick(baseQuickAdapter, view, i);
    }
}
