/*
 * Watchdog thread that waits on a one-count latch for at most the given number of milliseconds. It
 * calls finish on the advertising ID client and sets timedOut if the wait runs out or is
 * interrupted. If the latch is counted down in time, the thread ends without touching the client.
 */
package app.timeout;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class CountdownWatchdogThread extends Thread {
    public final long timeoutMillis;
    public final CountDownLatch latch;
    /**
     * Weak, so this waiting thread does not keep the client reachable; once the client is
     * collected, finish is skipped.
     */
    public final WeakReference listenerRef;
    public boolean timedOut;

    public CountdownWatchdogThread(AdvertisingIdClient listener, long timeoutMillis) {
        this.listenerRef = new WeakReference(listener);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // Starts the wait during construction, so every field above must be assigned before this
        // call.
        start();
    }

    @Override
    public final void run() {
        WeakReference weakReference = this.listenerRef;
        try {
            CountDownLatch countDownLatch = this.latch;
            long timeout = this.timeoutMillis;
            // Returns false when the time runs out before the count reaches zero, for example
            // after 1000 ms with no countdown.
            boolean await = countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
            AdvertisingIdClient listener = (AdvertisingIdClient) weakReference.get();
            // the latch was not counted down in time
            if (!await && listener != null) {
                listener.finish();
                this.timedOut = true;
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient listener = (AdvertisingIdClient) weakReference.get();
            if (listener != null) {
                listener.finish();
                this.timedOut = true;
            }
        }
    }
}
