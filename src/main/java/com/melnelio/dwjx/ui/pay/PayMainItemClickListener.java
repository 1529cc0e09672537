/*
 * Adapts BaseQuickAdapter's item-click interface to PayMainFragment.onGoodsItemClick, passing the
 * adapter, clicked view and position through unchanged so the fragment does all selection
 * handling.
 */
package com.melnelio.dwjx.ui.pay;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class PayMainItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final PayMainFragment fragment;

    private PayMainItemClickListener(PayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(PayMainFragment fragment) {
        return new PayMainItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onGoodsItemClick(adapter, view, position);
    }
}
