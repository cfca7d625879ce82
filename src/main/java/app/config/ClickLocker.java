/*
 * Throttles repeated clicks per view by keeping a ClickLocker in the view's R.id.click_locker tag.
 * lock disables the stored locker and schedules its unlockTask on a one-shot executor. isLocked
 * reports whether that locker is still disabled, so it only turns true after lock has run on the
 * same view.
 */
package app.config;

import android.view.View;

import com.zentevia.calritia.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ClickLocker {

    public int delayMillis = 300;
    /**
     * An AtomicBoolean, because unlockTask sets it from the executor thread while other threads
     * read it.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public final Runnable unlockTask = () -> enabled.set(true);

    public ClickLocker() {
    }
    public ClickLocker(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public static final class ClickThrottle {

        /**
         * False for a null view, for a view with no ClickLocker tag, and for one whose locker is
         * enabled.
         */
        public static boolean isLocked(View view) {
            ClickLocker locker = null;

            if (view != null) {
                Object tag = view.getTag(R.id.click_locker);
                if (tag instanceof ClickLocker) {
                    locker = (ClickLocker) tag;
                }

                if (locker != null) {
                    return !locker.enabled.get();
                }
            }
            return false;
        }

        public static void lock(View view) {
            ClickLocker locker = null;

            if (view != null) {
                Object tag = view.getTag(R.id.click_locker);
                if (tag instanceof ClickLocker) {
                    locker = (ClickLocker) tag;
                }

                // already locked: keep the running lock
                if (locker != null && !locker.enabled.get()) {
                    return;
                }

                // create a new object with delay
                locker = new ClickLocker(1000);
                // Each new lock stores a fresh locker with a 1000 ms delay, not the 300 ms
                // default, replacing any enabled locker left from an earlier lock.
                view.setTag(R.id.click_locker, locker);

                // toggle lock if available
                if(locker.enabled.get() == true) {
                    locker.enabled.set(false);

                    // unlock after the delay
                    ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(10);

                    if (scheduledExecutorService != null) {
                        ScheduledExecutorService scheduledExecutorService2 = scheduledExecutorService;

                        ClickLocker locker2 = locker;
                        long millis = locker2.delayMillis;

                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        // A lock at 0 ms keeps isLocked true until this task runs at about 1000
                        // ms; a lock at 500 ms returns early and does not extend it.
                        scheduledExecutorService2.schedule(locker2.unlockTask, millis, unit);
                        // shutdown still lets the already scheduled delayed task run, since that
                        // is ScheduledThreadPoolExecutor's default policy, and the pool's threads
                        // end after it.
                        scheduledExecutorService2.shutdown();
                    }
                }
            }
        }
    }
}
