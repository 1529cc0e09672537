/*
 * Lets a BaseQuickAdapter report item clicks to one LearnToolAndGameFragment by implementing the
 * library's click interface and delegating to the fragment's onToolItemClick.
 */
package com.melnelio.dwjx.ui.custom;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards list item clicks to the fragment's onToolItemClick with the adapter, view and position
 * unchanged.
 */
final class LearnToolAndGameItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Kept for as long as the adapter keeps this listener.
     */
    private final LearnToolAndGameFragment fragment;

    private LearnToolAndGameItemClickListener(LearnToolAndGameFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(LearnToolAndGameFragment fragment) {
        return new LearnToolAndGameItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i is the value BaseQuickAdapter supplies for the clicked item.
        fragment.onToolItemClick(baseQuickAdapter, view, i);
    }
}
