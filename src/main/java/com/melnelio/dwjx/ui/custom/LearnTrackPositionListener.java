/*
 * Relays each item swap reported by an adapter to the LearnTrackFragment's onSwapPosition, keeping
 * the two indices in their original order.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.ui.custom.adapter.OnItemSwapListener;

final class LearnTrackPositionListener implements OnItemSwapListener {
    private final LearnTrackFragment fragment;

    private LearnTrackPositionListener(LearnTrackFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemSwapListener create(LearnTrackFragment fragment) {
        return new LearnTrackPositionListener(fragment);
    }

    @Override
    public void onItemSwap(int i, int i1) {
        // The indices go through unchanged and unchecked, i first and i1 second.
        fragment.onSwapPosition(i, i1);
    }
}
