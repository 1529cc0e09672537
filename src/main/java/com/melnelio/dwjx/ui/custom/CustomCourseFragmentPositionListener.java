/*
 * Relays each item swap reported by an adapter to the fragment's onSwapPosition, keeping the two
 * indices in their original order.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.ui.custom.adapter.OnItemSwapListener;

final class CustomCourseFragmentPositionListener implements OnItemSwapListener {
    private final CustomCourseFragment fragment;

    private CustomCourseFragmentPositionListener(CustomCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemSwapListener create(CustomCourseFragment fragment) {
        return new CustomCourseFragmentPositionListener(fragment);
    }

    @Override
    public void onItemSwap(int position, int position1) {
        // No range check happens here, so the fragment receives exactly the positions the adapter
        // reported.
        fragment.onSwapPosition(position, position1);
    }
}
