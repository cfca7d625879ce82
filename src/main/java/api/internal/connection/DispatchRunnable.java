/*
 * Runs one of several small deferred actions chosen by caseId on a single target object. Case 1
 * calls b and sets D on a state object under its lock. Case 3 computes a shared flag on an i5_2
 * once, using double-checked locking. Case 4 detaches a measurement client's service after a
 * disconnect, and any other id invokes a held callback under its lock.
 */
package api.internal.connection;

import android.content.ComponentName;

import com.google.android.gms.internal.ads.ec0;
import com.google.android.gms.internal.ads.yr0;
import com.google.android.gms.internal.ads.zb0;
import com.google.android.gms.internal.pal.i5_2;
import com.google.android.gms.internal.pal.o9_2;
import com.google.android.gms.internal.pal.p8;

import measurement.MeasurementServiceClient;
import measurement.MeasurementServiceConnection;
import tasks.CallbackHolder;
import tasks.TaskCallback;

public final class DispatchRunnable implements Runnable {

    public final int caseId;
    public final Object target;

    public DispatchRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 1:
                zb0 owner = (zb0) this.target;
                ec0 state = owner.v.d;
                // b and the D flag change together under the state's monitor, so other code
                // holding that lock sees both or neither.
                synchronized (state) {
                    state.b();
                    state.D = true;
                }
                return;
            case 2:
                ((yr0) this.target).getClass();
                return;
            case 3:
                // Double-checked: the unlocked test skips the lock once b is set, and the test is
                // repeated inside because another thread may have set b while this one waited.
                if (((i5_2) this.target).b == null) {
                    synchronized (i5_2.c) {
                        if (((i5_2) this.target).b == null) {
                            boolean booleanValue = false;
                            try {
                                booleanValue = ((Boolean) p8.e.a()).booleanValue();
                            } catch (IllegalStateException e) {
                                // flag unavailable: stays disabled
                            }
                            if (booleanValue) {
                                try {
                                    // Any failure here turns the result back to false, so b ends
                                    // up true only when this setup also succeeded.
                                    i5_2.d = o9_2.a(((i5_2) this.target).a.a);
                                } catch (Throwable th) {
                                    booleanValue = false;
                                }
                            }
                            ((i5_2) this.target).b = booleanValue;
                            // Opened only after b has been assigned.
                            i5_2.c.open();
                        }
                    }
                    return;
                }
                return;
            case 4:
                MeasurementServiceConnection connection = (MeasurementServiceConnection) this.target;
                MeasurementServiceClient client = connection.client;
                ComponentName componentName =
                        new ComponentName(
                                connection.client.app.context, "com.google.android.gms.measurement.AppMeasurementService");
                // The disconnect is logged and reported only when a service was attached, so a
                // second disconnect does nothing.
                client.checkState();
                if (client.service != null) {
                    client.service = null;
                    client
                            .getLogger()
                            .trace
                            .logWith(componentName, "Disconnected from device MeasurementService");
                    client.checkState();
                    client.onServiceDisconnected();
                    return;
                }
                return;
            // Any caseId other than 1 to 4, including 0, lands here; the callback is read and
            // invoked under the holder's lock, and a null callback is skipped.
            default:
                synchronized (((CallbackHolder) this.target).lock) {
                    TaskCallback callback = ((CallbackHolder) this.target).callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
        }
    }
}
