/*
 * Timer task that forwards each tick of a LoopTimer to its listener, either directly on the Timer
 * thread or posted to the main looper when useHandler is set.
 */
package com.melnelio.dwjx.ui.course.helper;

import java.util.TimerTask;

class LoopTimerTask extends TimerTask {
    final LoopTimer loopTimer;

    LoopTimerTask(LoopTimer loopTimer) {
        this.loopTimer = loopTimer;
    }

    @Override
    public void run() {
        // Ticks are dropped while the timer is paused or has no listener.
        if (loopTimer.listener == null || loopTimer.suspended)
            return;
        if (loopTimer.useHandler) {
            loopTimer.handler.post(PostTaskRunnable.create(this));
        } else {
            loopTimer.listener.onTrigger();
        }
    }
}
