package com.evmeren.xzt.helper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务：start() 后立即执行一次 task，之后每隔 period 毫秒执行一次，直到 stop()。
 * task 在 Timer 的后台线程上运行。一个 TimerTask 只能启动一次。
 */
public class MyTimeTask {
    private final long period;
    private final TimerTask task;
    private Timer timer;

    public MyTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        timer = new Timer();
        // A TimerTask can be scheduled once; a second start, even after stop, throws
        // IllegalStateException.
        timer.schedule(task, 0, period);
    }

    public void stop() {
        if (timer != null) {
            // A task already running finishes; no further runs happen.
            timer.cancel();
            timer = null;
        }
    }
}
