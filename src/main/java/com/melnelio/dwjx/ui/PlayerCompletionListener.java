package com.melnelio.dwjx.ui;

import com.melnelio.dwjx.ui.course.helper.LoopTimer;

/**
 * On each LoopTimer trigger, calls PlayerFragment.onPlayTick for the fragment it was created
 * with.
 */
final class PlayerCompletionListener implements LoopTimer.TaskListener {

    private final PlayerFragment fragment;

    private PlayerCompletionListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    public static LoopTimer.TaskListener create(PlayerFragment fragment) {
        return new PlayerCompletionListener(fragment);
    }

    @Override
    public void onTrigger() {
        fragment.onPlayTick();
    }
}
