/*
 * Text view that counts down minutes and seconds once per second by posting itself to its own
 * message queue, and posts a LabelHolder "TimerOver" on EventBus when both reach zero. setTimes
 * must come before start.
 */
package com.melnelio.dwjx.ui.pay;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.melnelio.dwjx.holder.LabelHolder;

import org.greenrobot.eventbus.EventBus;

public class TimerTextView extends AppCompatTextView implements Runnable {

    private long seconds;

    private long minutes;

    private boolean running = false;

    public TimerTextView(Context context, AttributeSet attr) {

        super(context, attr);
    }

    public boolean isRunning() {

        return this.running;
    }

    public void start() {

        this.running = true;
        // run ticks before drawing, so with 29 and 59 the first text shows 29分钟:58秒, and the zero
        // event fires on the 1799th tick.
        this.run();
    }

    public void stop() {

        this.running = false;
    }

    public void setTimes(long[] timeLimits) {

        minutes = timeLimits[0];
        seconds = timeLimits[1];
    }

    @Override
    public void run() {

        if (this.running) {
            this.tick();
            this.setText(this.minutes + "分钟"  + ":" + this.seconds+"秒");
            this.postDelayed(this, 1000L);
        } else {

            this.removeCallbacks(this);
        }

    }

    /**
     * When seconds drops below 0 it borrows a minute and resets to 59; minutes wraps from -1 to
     * 59.
     */
    private void tick() {

        this.seconds--;
        if (this.seconds < 0) {
            minutes--;
            seconds = 59;
            if (this.minutes < 0) {
                this.minutes = 59;
            }
        }
        if (this.seconds == 0 && this.minutes == 0) {
            EventBus.getDefault().post(new LabelHolder("TimerOver"));
        }
    }
}
