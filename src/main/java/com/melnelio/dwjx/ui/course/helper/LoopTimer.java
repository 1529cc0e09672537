package com.melnelio.dwjx.ui.course.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps one Timer and one task. Pause only sets a flag read by the task, so the Timer keeps firing
 * and the ticks are skipped.
 */
public class LoopTimer {
    private boolean firstRun = true;
    private Timer timer;
    private TimerTask timerTask;

    boolean useHandler;
    Handler handler;

    boolean suspended;
    private boolean running;
    TaskListener listener;

    /**
     * The handler is bound to the main looper whatever thread creates the timer.
     */
    private LoopTimer() {
        timer = new Timer();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 创建计时器
     * <p>
     * {@link Timer#schedule(TimerTask, long, long)}
     * {@link Timer#schedule(TimerTask, long)}
     */
    public static LoopTimer create() {
        return new LoopTimer();
    }

    /**
     * 开始计时器
     *
     * @param period {@link Timer#schedule(TimerTask, long, long)}
     */
    public void start(long period, TaskListener listener) {
        this.listener = listener;

        // Only the first start (again after stop) schedules a task. Every start clears the pause
        // flag and replaces the listener; later starts keep the original period.
        if (firstRun) {
            timerTask = new LoopTimerTask(this);
            timer.schedule(timerTask, 0, period);
            firstRun = false;
        }
        suspended = false;
        running = true;
    }

    /**
     * @param delay  延迟后执行一次
     */
    public void startDelayed(long delay, TaskListener listener) {
        this.listener = listener;
        // Schedules a single run. firstRun stays true, so stop after a delayed start does not
        // cancel the Timer.
        timerTask = new LoopTimerTask(this);
        timer.schedule(timerTask, delay);
        running = true;
    }

    /**
     * 暂停计时器
     */
    public void pause() {
        suspended = true;
        running = false;
    }

    /**
     * 继续被{@link #pause()}暂停的计时器
     */
    public void resume() {
        // Has no effect before the first periodic start.
        if (!firstRun) {
            suspended = false;
            running = true;
        }
    }

    /**
     * @return 该进程是否处于暂停或停止状态
     */
    public boolean isSuspended() {
        return suspended;
    }

    /**
     * @return 该进程是否运行
     */
    public boolean isRunning() {
        return running;
    }


    /**
     * {@link #start(long, TaskListener)} 停止该计时器的执行
     */
    public void stop() {
        if (!firstRun) {
            pause();
            timer.cancel();
            timer = new Timer();
            firstRun = true;
        }
    }

    /**
     * 是否需要在主线程handler中回调
     */
    public void setUseHandler(boolean useHandler) {
        this.useHandler = useHandler;
    }

    public interface TaskListener {
        void onTrigger();
    }
}
