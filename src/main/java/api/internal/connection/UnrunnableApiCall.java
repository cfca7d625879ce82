/*
 * ApiCall variant whose constructor sets callId through super and then always throws
 * NullPointerException with "Null methods are not runnable.", so construction never completes. The
 * failure formatting uses the same "SimpleName: message" text as statusFromRemote, but with code
 * 10.
 */
package api.internal.connection;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.t4_2;

public final class UnrunnableApiCall extends ApiCall {

    public UnrunnableApiCall(int callId, com.google.android.gms.common.api.internal.a_2 listenerRegistration) {
        super(callId);
        throw new NullPointerException("Null methods are not runnable.");
    }

    @Override
    public final void failWithStatus(Status status) {
        throw null;
    }

    @Override
    public final void failWithException(RuntimeException exception) {
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        new Status(10, t4_2.e(simpleName, ": ", localizedMessage), null, null);
        throw null;
    }

    @Override
    public final void runCall(ConnectionClient connectionClient) {
        try {
            com.google.android.gms.common.api.a_2.e_2 apiClient = connectionClient.apiClient;
            throw null;
        } catch (RuntimeException runtimeException) {
            // Any RuntimeException raised while the call runs goes to failWithException instead of
            // propagating directly.
            failWithException(runtimeException);
        }
    }

    @Override
    public final void markCompleted(PendingResultRegistry pendingResultRegistry, boolean z) {
        pendingResultRegistry.pendingResults.put(null, Boolean.valueOf(z));
        throw null;
    }
}
