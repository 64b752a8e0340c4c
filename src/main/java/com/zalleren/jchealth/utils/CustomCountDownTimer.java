/*
 * Counts down on one background scheduler thread and reports back on the main thread. Every
 * interval a tick subtracts the interval from the remaining time and posts onTick, or onFinish
 * once the remaining time reaches zero or less. Cancel, pause and resume only set flags that the
 * next tick reads, and extendTime adds to the remaining time under the same lock the tick uses.
 * The scheduler is created once in the constructor and shut down on finish or cancel, after which
 * a later start is rejected by the executor.
 */
package com.zalleren.jchealth.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CustomCountDownTimer {

    public static final String TAG = "CustomCountDownTimer";

    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private final ScheduledExecutorService scheduler;
    private long stopTimeInFuture;
    private long millisInFuture;
    private final long countdownInterval;
    public volatile boolean isCancelled = false;
    private final TimerTickListener tickListener;
    private volatile boolean isPaused = false;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, TimerTickListener listener) {
        this.millisInFuture = millisInFuture;
        // Despite its name this holds remaining milliseconds, not a clock time.
        this.stopTimeInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
        this.tickListener = listener;
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    public synchronized void start() {
        isCancelled = false;
        isPaused = false;
        // The first tick runs one full interval after start, and each later tick one interval
        // after the previous one ends.
        scheduler.scheduleWithFixedDelay(new TimerRunnable(), countdownInterval, countdownInterval, TimeUnit.MILLISECONDS);
    }

    private class TimerRunnable implements Runnable {
        public void run() {
            // Cancellation takes effect at the next tick, not immediately; onCancel is posted to
            // the main thread.
            if (isCancelled) {
                scheduler.shutdown();
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stop tick update on rest when timer is cancelled
                        tickListener.onCancel();
                    }
                });
            } else if (!isPaused) {
                final long remaining;
                synchronized (CustomCountDownTimer.this) {
                    // E.g. 3000 ms with a 1000 ms interval: the first tick reports onTick(2000),
                    // the second onTick(1000), and the third reaches 0 and calls onFinish.
                    stopTimeInFuture -= countdownInterval;
                    remaining = stopTimeInFuture;
                }
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (remaining <= 0) {
                            tickListener.onFinish();
                            scheduler.shutdown();
                        } else {
                            tickListener.onTick(remaining);
                        }
                    }

                });
            }
        }
    }


    public final synchronized void cancel() {
        isCancelled = true;
    }

    public final synchronized void pause() {
        isPaused = true;
    }

    /**
     * 恢复计时器
     */
    public final synchronized void resume() {
        isPaused = false;
    }

    /**
     * 增加计时器时长
     *
     * @param extraTime 额外的时间
     */
    public synchronized void extendTime(long extraTime) {
        // Adds to what is left; e.g. 1000 ms remaining plus 2000 gives 3000, and extending during
        // a pause takes effect on resume.
        stopTimeInFuture = stopTimeInFuture + extraTime;
        this.millisInFuture += extraTime;
    }

    public interface TimerTickListener {

        // called on timer finish
        void onFinish();

        // called every countdown time interval. Returns the millisUntilFinished
        void onTick(long millisUntilFinished);

        // called on timer cancelled
        void onCancel();
    }

}
