/*
 * Counts a fixed number of one-second ticks on a LoopTimer and tells a listener when they run out;
 * CountdownTickListener reads and changes the package-private listener and remaining fields.
 */
package com.melnelio.dwjx.ui.course.helper;

/**
 * 倒计时器
 *
 */
public class CountdownTimer {
    CountdownFinishListener listener;

    int remaining; // 剩余的计时次数

    private LoopTimer timer;

    private CountdownTimer(int remaining) {
        this.remaining = remaining;
        timer = LoopTimer.create();
    }

    public static CountdownTimer create(int remaining) {
        return new CountdownTimer(remaining);
    }

    /**
     * 开始计时器{@link LoopTimer#start(long, LoopTimer.TaskListener)}
     * <p>
     * 第一个参数：表示计时器每周期的执行时间，这里表示1秒触发一次
     * <p>
     * 第二个参数：{@link LoopTimer.TaskListener} 计时器监听
     */
    public void start() {
        // The first tick fires at once, so a count of 3 finishes about two seconds after start;
        // with no handler set, onFinish runs on the Timer thread.
        timer.start(1000, CountdownTickListener.create(this));
    }

    /**
     * {@link LoopTimer#stop()} 停止计时器
     */
    public void stop() {
        timer.stop();
    }

    /**
     * {@link LoopTimer#pause()}暂停计时
     */
    public void pause() {
        // Ticks still fire while paused but are skipped, so remaining does not change.
        timer.pause();
    }

    /**
     * {@link LoopTimer#resume()} 继续计时
     */
    public void resume() {
        timer.resume();
    }

    public void setListener(CountdownFinishListener listener) {
        this.listener = listener;
    }

    public interface CountdownFinishListener {
        void onFinish();
    }
}
