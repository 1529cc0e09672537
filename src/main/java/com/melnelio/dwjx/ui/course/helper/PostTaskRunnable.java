/*
 * Runs a LoopTimer listener on the main looper after LoopTimerTask posts it there.
 */
package com.melnelio.dwjx.ui.course.helper;

final class PostTaskRunnable implements Runnable {
    private final LoopTimerTask task;

    private PostTaskRunnable(LoopTimerTask task) {
        this.task = task;
    }

    public static Runnable create(LoopTimerTask task) {
        return new PostTaskRunnable(task);
    }

    @Override
    public void run() {
        // The listener is read when this runs, not when it was posted.
        task.loopTimer.listener.onTrigger();
    }
}
