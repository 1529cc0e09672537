/*
 * Item-click listener for a BaseQuickAdapter that forwards the adapter, the tapped view and the
 * item position, unchanged, to CourseSearchResultFragment.onResultItemClick.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CourseSearchResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CourseSearchResultFragment fragment;

    private CourseSearchResultItemClickListener(CourseSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(CourseSearchResultFragment fragment) {
        return new CourseSearchResultItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i is the adapter's index for the tapped item; it is not checked here, so the
        // fragment must read it against the adapter's own data.
        fragment.onResultItemClick(baseQuickAdapter, view, i);
    }
}
