package com.melnelio.dwjx.ui.custom;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards list item clicks to the fragment's onResultItemClick with the adapter, view and position
 * unchanged.
 */
final class LearnResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LearnResultFragment fragment;

    private LearnResultItemClickListener(LearnResultFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(LearnResultFragment fragment) {
        return new LearnResultItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        fragment.onResultItemClick(baseQuickAdapter, view, i);
    }
}
