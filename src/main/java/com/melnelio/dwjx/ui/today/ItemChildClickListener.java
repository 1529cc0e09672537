/*
 * Forwards taps on child views of a BaseQuickAdapter row to the fragment's static onItemChildClick
 * handler. It passes the adapter, the clicked view and the position through unchanged, using the
 * fragment captured by create.
 */
package com.melnelio.dwjx.ui.today;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final TodayMainFragment fragment;

    private ItemChildClickListener(TodayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(TodayMainFragment fragment) {
        return new ItemChildClickListener(fragment);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TodayMainFragment.onItemChildClick(this.fragment, adapter, view, position);
    }
}
