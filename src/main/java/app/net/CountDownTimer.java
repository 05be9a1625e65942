/*
 * Counts a budget down on a single-thread scheduler: start() schedules run() at a fixed rate, and
 * each tick adds period to elapsed, subtracts it from remaining and reports both values with the
 * tag to the listener. The running flag lets only the first of competing start() or stop() calls
 * act, so at most one scheduler exists. stop() is reached from the caller or from run() once
 * remaining reaches zero or below, and it zeroes remaining.
 */
package app.net;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class CountDownTimer implements Runnable {
    private String tag;

    // 总剩余时间（单位为unit）
    private final AtomicInteger remaining;

    // 每次扣减的时间
    private final int period;

    // 原子变量控制定时器状态（避免重复启动/停止）
    private final AtomicBoolean running;

    // 调度线程池
    private ScheduledExecutorService scheduler = null;

    // 已经过去的总时间（单位为unit）
    private final AtomicInteger elapsed;

    // 弱引用Listener
    private WeakReference<CountDownListener> listener = null;

    private final TimeUnit unit;

    private final int initialDelay;

    public CountDownTimer(int atMost, @NonNull CountDownListener l) {
        this(atMost,0,1, TimeUnit.SECONDS,l);
    }

    public CountDownTimer(int atMost, int initDelay, int period, TimeUnit unit, @NonNull CountDownListener l) {
        this.tag = null;
        this.listener = null;
        this.scheduler = null;

        this.remaining = new AtomicInteger(atMost);
        this.elapsed = new AtomicInteger(0);
        this.initialDelay = initDelay;
        this.period = period;
        this.unit = unit;
        this.running = new AtomicBoolean(false);

        // Held weakly, so once the listener is collected the timer keeps counting but no callback
        // fires.
        this.listener = new WeakReference<>(l);
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the new total; a change made while running is seen by the next tick, which stops the
     * timer if the total minus period is zero or below.
     */
    public int addRemaining(int delta) {
        return remaining.addAndGet(delta);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isRunning() {
        return running.get();
    }

    public void start() {
        if (running.compareAndSet(false, true)) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // 启动定时任务：初始延迟initialDelay，每隔period执行一次
            scheduler.scheduleAtFixedRate(this, initialDelay, period, unit);
        }
    }

    public void setRemaining(int delta) {
        remaining.set(delta);
    }

    public void stop() {
        if (running.compareAndSet(true, false)) {
            try {
                scheduler.shutdownNow();
                scheduler = null;
            } catch (Exception ignore) {

            }

            // elapsed is not reset and remaining is now 0, so start() without a prior
            // setRemaining() makes the first tick compute 0 - period and stop at once.
            remaining.set(0);
        }
    }

    public int getElapsed() {
        return elapsed.get();
    }

    // 核心：每隔period执行一次
    @Override
    public void run() {
        // With the two-argument constructor (atMost 10, no delay, 1 s period) the first tick runs
        // immediately, giving elapsed 1 and remaining 9; the tenth tick gives remaining 0.
        int elapsed = this.elapsed.addAndGet(period);
        int remaining = this.remaining.get() - period;

        this.remaining.set(remaining);

        CountDownListener l = null==this.listener?null:this.listener.get();
        // Called before the stop check, so the final callback carries remaining 0 or below.
        if (null != l) l.onCountDown(tag, elapsed, remaining);

        // 时间到，自动停止
        if (remaining <= 0) {
            stop();
        }
    }

    public int getRemaining() {
        // Clamped because addRemaining() or setRemaining() can leave a negative value until the
        // next tick stops the timer.
        return Math.max(remaining.get(),0);
    }

    /**
     * 倒计时事件监听器（必须实现此接口才能接收回调）
     */
    public interface CountDownListener {
        void onCountDown(String tag, int elapsed, int remaining);
    }
}
