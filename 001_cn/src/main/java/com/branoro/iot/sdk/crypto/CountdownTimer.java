/*
 * Runs a countdown on the Android Handler of the thread that constructs it: onTick receives the
 * time left about once per interval, and onFinish runs once the deadline passes. Ticking starts
 * from the constructor. Ticks and cancel share the object's lock, so a cancel never interleaves
 * with a tick.
 */
package com.branoro.iot.sdk.crypto;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    /**
     * Only cancel sets this. Reaching the deadline leaves it false.
     */
    public boolean finished = false;

    private final long totalDuration; // 总倒计时时间
    private final long interval; // 一次回调的间隔时间

    private long deadline; // 停止时间点

    public CountdownTimer(long totalDuration, long interval) {
        this.totalDuration = totalDuration;
        this.interval = interval;
        deadline = SystemClock.elapsedRealtime() + totalDuration;
        tickHandler.sendMessage(tickHandler.obtainMessage(MSG));
    }

    public abstract void onTick(long unitTime);

    public abstract void onFinish();

    private Handler tickHandler = new Handler() {
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (finished) {
                    return;
                }

                final long timeLeft = deadline - SystemClock.elapsedRealtime();

                if (timeLeft <= 0) {
                    onFinish();
                } else if (timeLeft < interval) {
                    sendMessageDelayed(obtainMessage(MSG), timeLeft);
                } else {
                    final long lastTickEnd = SystemClock.elapsedRealtime();

                    onTick(timeLeft);

                    // 回调耗时超过间隔时，顺延到下一个间隔点
                    long delayMillis = lastTickEnd + interval - SystemClock.elapsedRealtime();
                    // Example: with a 1000 ms interval and an onTick that took 2500 ms, the delay
                    // goes -1500, then -500, then 500, so the next tick lands on the next interval
                    // boundary instead of firing at once.
                    while (delayMillis < 0) {
                        delayMillis += interval;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delayMillis);
                }
            }
        }
    };

    private static final int MSG = 1;

    public synchronized final void cancel() {
        finished = true;
        tickHandler.removeMessages(MSG);
    }
}
