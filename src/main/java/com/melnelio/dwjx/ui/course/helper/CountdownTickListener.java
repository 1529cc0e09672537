/*
 * Counts CountdownTimer's remaining down by one per tick and calls its finish listener at zero or
 * below.
 */
package com.melnelio.dwjx.ui.course.helper;

final class CountdownTickListener implements LoopTimer.TaskListener {
    private final CountdownTimer countdown;

    private CountdownTickListener(CountdownTimer countdown) {
        this.countdown = countdown;
    }

    public static LoopTimer.TaskListener create(CountdownTimer countdown) {
        return new CountdownTickListener(countdown);
    }

    @Override
    public void onTrigger() {
        countdown.remaining--;
        // Ticks keep coming until stop is called, so onFinish repeats on each later tick.
        if (countdown.remaining <= 0 && countdown.listener != null) {
            countdown.listener.onFinish();
        }
    }
}
