/*
 * Forwards BaseQuickAdapter item clicks to the production fragment's onItemClick, with the
 * adapter, clicked view and position unchanged. Its constructor is private, so instances come only
 * from create.
 */
package com.melnelio.dwjx.ui.custom;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class LearnProductionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LearnProductionFragment fragment;

    private LearnProductionItemClickListener(LearnProductionFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(LearnProductionFragment fragment) {
        return new LearnProductionItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemClick(adapter, view, position);
    }
}
