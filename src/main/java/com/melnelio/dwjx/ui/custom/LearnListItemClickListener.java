/*
 * Forwards BaseQuickAdapter item clicks to the fragment's onItemClick, passing the adapter,
 * clicked view and position through unchanged. The constructor is private, so instances come only
 * from create.
 */
package com.melnelio.dwjx.ui.custom;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class LearnListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LearnListFragment fragment;

    private LearnListItemClickListener(LearnListFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(LearnListFragment fragment) {
        return new LearnListItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemClick(adapter, view, position);
    }
}
