/*
 * Adapts a BaseQuickAdapter item click to CategoryDetailFragment.onItemClick, passing the adapter,
 * the clicked view and the item position unchanged.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class CategoryDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CategoryDetailFragment fragment;

    private CategoryDetailItemClickListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(CategoryDetailFragment fragment) {
        return new CategoryDetailItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is passed exactly as the adapter gave it; no bounds check is made here.
        fragment.onItemClick(adapter, view, position);
    }
}
