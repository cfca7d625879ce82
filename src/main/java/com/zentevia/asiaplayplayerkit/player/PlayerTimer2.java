/*
 * Produces repeating ticks. setup starts a java.util.Timer whose task, on the timer thread, adds
 * periodMillis to a running clock and posts the new value to a Handler on the main looper. That
 * handler calls the TickCallback on the main thread unless the timer is paused or destroyed. The
 * task and handler hold the timer only through weak references. destroy cancels the timer, drops
 * queued ticks and the callback, and resets the clock. setup can be called again to restart from
 * zero.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerTimer2 {
    private static final int MSG_TICK = 1;
    public interface TickCallback {
        void onTickEvent(long tickClockMillis);
    }

    private Timer progressBarTimer;

    private volatile Handler progressBarHandler;

    private TickCallback tickCallback;

    /**
     * Written on the timer thread and read from other threads, hence volatile.
     */
    private volatile long tickClockMillis = 0;

    /**
     * Interval in milliseconds between ticks, and also the amount added to the clock per tick. The
     * no-arg constructor uses 1000.
     */
    private final long periodMillis;

    /**
     * Package-private and checked by the handler at delivery time.
     */
    boolean isDestroyed;
    private boolean isPaused;

    public PlayerTimer2() {
        this.periodMillis = 1000;
    }

    public PlayerTimer2(long periodMillis) {
        this.periodMillis = periodMillis;
    }

    public static class LocalHandler extends Handler {
        WeakReference<PlayerTimer2> weakReference;

        public LocalHandler(PlayerTimer2 playerTimer, Looper mainLooper) {
            super(mainLooper);
            weakReference = new WeakReference<>(playerTimer);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerTimer2 playerTimer = weakReference.get();
            if (playerTimer != null) {
                // A tick still queued when the timer is destroyed or paused is dropped. For
                // example, with a 500 ms period, delivered ticks carry 500, 1000, 1500 and so on.
                if (msg.what == MSG_TICK && playerTimer.tickCallback != null) {
                    if (!playerTimer.isDestroyed && !playerTimer.isPaused) {
                        long millis = (Long) msg.obj;
                        playerTimer.tickCallback.onTickEvent(millis);
                    }
                }
            }
            super.handleMessage(msg);
        }
    }


    public static class LocalTimerTask extends TimerTask {
        WeakReference<PlayerTimer2> weakReference;

        public LocalTimerTask(PlayerTimer2 playerTimer) {
            weakReference = new WeakReference<>(playerTimer);
        }

        @Override
        public void run() {
            PlayerTimer2 playerTimer = weakReference.get();
            if (playerTimer != null) {
                if (playerTimer.progressBarHandler != null) {
                    // The clock advances even while paused, so after resume the callback sees
                    // total elapsed time, including the paused stretch.
                    playerTimer.tickClockMillis = playerTimer.tickClockMillis + playerTimer.periodMillis;
                    Message message = playerTimer.progressBarHandler.obtainMessage(MSG_TICK);
                    message.obj = playerTimer.tickClockMillis;
                    playerTimer.progressBarHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Synchronized with setup and with pause and resume, so these calls do not interleave.
     */
    public synchronized void destroy() {
        if (progressBarHandler != null) {
            progressBarHandler.removeMessages(MSG_TICK);
        }
        if (progressBarTimer != null) {
            progressBarTimer.cancel();
            progressBarTimer.purge();
            progressBarTimer = null;
            isDestroyed = true;
        }
        tickCallback = null;
        tickClockMillis = 0;
    }

    public long getTickClockMillis() {
        return tickClockMillis;
    }

    public synchronized void pause() {
        isPaused = true;
    }

    public synchronized void resume() {
        isPaused = false;
    }

    public synchronized void setup(TickCallback tickCallback) {
        // Bound to the main looper, so callbacks run on the UI thread whatever thread calls setup.
        progressBarHandler = new LocalHandler(this, Looper.getMainLooper());
        this.tickCallback = tickCallback;
        isDestroyed = false;
        tickClockMillis = 0;

        if (progressBarHandler != null) {
            progressBarHandler.removeMessages(MSG_TICK);
        }

        // Cancels any earlier timer, so repeated setup calls leave a single running schedule.
        if (progressBarTimer != null) {
            progressBarTimer.cancel();
            progressBarTimer.purge();
            progressBarTimer = null;
        }
        LocalTimerTask localTimerTask = new LocalTimerTask(this);
        progressBarTimer = new Timer();
        // The zero delay makes the first tick fire at once, carrying periodMillis as its clock
        // value.
        progressBarTimer.schedule(localTimerTask, 0, periodMillis);
    }
}
