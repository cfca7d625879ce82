/*
 * Abstract base for a queued call carrying an integer callId that is fixed at construction.
 * Subclasses decide how to fail with a Status or a RuntimeException, how to run against a
 * ConnectionClient, and how to record themselves in a PendingResultRegistry. The static helper
 * turns a remote failure into a Status shared by the subclasses.
 */
package api.internal.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    /**
     * Callers pick the id: RemoveListenerCall uses 4, and FeatureApiCall rejects 2 when its config
     * auto-resolves.
     */
    public final int callId;

    public ApiCall(int i) {
        callId = i;
    }

    /**
     * Builds a Status with code 19 and message "SimpleName: localized message", for example
     * "DeadObjectException: x"; the two trailing arguments are null.
     */
    public static Status statusFromRemote(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage(), null, null);
    }

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(RuntimeException runtimeException);

    public abstract void runCall(ConnectionClient connectionClient) throws DeadObjectException;

    public abstract void markCompleted(PendingResultRegistry pendingResultRegistry, boolean z);
}
