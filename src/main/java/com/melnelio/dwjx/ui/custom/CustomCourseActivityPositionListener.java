/*
 * Binds one CustomCourseActivity to the swap callback of an adapter and hands each reported swap
 * to the static CustomCourseActivity.onWeekCountChanged, passing that activity explicitly.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.ui.custom.adapter.OnItemSwapListener;

/**
 * Forwards an item swap to the activity's onWeekCountChanged, keeping both positions in order.
 */
final class CustomCourseActivityPositionListener implements OnItemSwapListener {
    private final CustomCourseActivity activity;

    private CustomCourseActivityPositionListener(CustomCourseActivity activity) {
        this.activity = activity;
    }

    public static OnItemSwapListener create(CustomCourseActivity activity) {
        return new CustomCourseActivityPositionListener(activity);
    }

    @Override
    public void onItemSwap(int i, int i1) {
        // Both indices go through as received, i first and i1 second; nothing here compares or
        // reorders them.
        CustomCourseActivity.onWeekCountChanged(activity, i, i1);
    }
}
