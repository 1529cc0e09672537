/*
 * Lets a BaseQuickAdapter report item clicks to one CustomLearnDayActivity by implementing the
 * library's click interface and delegating to the activity's onDayItemClick.
 */
package com.melnelio.dwjx.ui.custom;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards list item clicks to the activity's onDayItemClick with the adapter, view and position
 * unchanged.
 */
final class CustomLearnDayItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Kept for as long as the adapter keeps this listener.
     */
    private final CustomLearnDayActivity activity;

    private CustomLearnDayItemClickListener(CustomLearnDayActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(CustomLearnDayActivity activity) {
        return new CustomLearnDayItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i is the value BaseQuickAdapter supplies for the clicked item.
        activity.onDayItemClick(baseQuickAdapter, view, i);
    }
}
