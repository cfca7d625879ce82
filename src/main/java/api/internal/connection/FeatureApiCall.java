/*
 * Call whose work is the consumer of a ConsumerTaskApiCall config, invoked with the connection's
 * apiClient and the taskSource. The config also supplies the required features and the
 * auto-resolve flag that accepts reports. Failures end in the taskSource, and markCompleted
 * registers that source with a PendingResultRegistry.
 */
package api.internal.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class FeatureApiCall extends FeatureFilter {
    public final TaskApiCall callConfig;
    public final FeatureGate featureGate;
    public final wa.j_2 taskSource;

    public FeatureApiCall(int callId, TaskApiCall taskCall, wa.j_2 taskSource, FeatureGate featureGate) {
        super(callId);
        this.taskSource = taskSource;
        callConfig = taskCall;
        this.featureGate = featureGate;
        // Checked at construction, so a callId of 2 combined with autoResolve can never produce an
        // instance.
        if (callId == 2 && taskCall.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        wa.j_2 source = taskSource;
        // Builds a ResolvableApiException when status.x is non-null and a plain ApiException
        // otherwise.
        ApiException exception = status.x != null ? new ResolvableApiException(status) : new ApiException(status);
        source.c(exception);
    }

    @Override
    public final void failWithException(RuntimeException exception) {
        taskSource.c(exception);
    }

    @Override
    public final void runCall(ConnectionClient connectionClient) throws DeadObjectException {
        try {
            // the consumer declares no remote exceptions, this keeps the handlers below legal
            if (false) {
                throw (DeadObjectException) null;
            }
            ((ConsumerTaskApiCall) callConfig).call.consumer.accept(connectionClient.apiClient, taskSource);
        } catch (DeadObjectException deadObjectException) {
            // Unlike ApiTaskCall, a dead connection is rethrown without failing the task first, so
            // the caller decides what happens to it.
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            failWithStatus(ApiCall.statusFromRemote(remoteException));
        } catch (RuntimeException runtimeException) {
            taskSource.c(runtimeException);
        }
    }

    @Override
    public final void markCompleted(PendingResultRegistry pendingResultRegistry, boolean z) {
        wa.j_2 source = taskSource;
        // Records the source with flag z in pendingTasks so that failAll can reach it. The
        // RemoveTaskCallback is then attached through source.a.c with the same registry and
        // source.
        pendingResultRegistry.pendingTasks.put(source, Boolean.valueOf(z));
        source.a.c(new RemoveTaskCallback(pendingResultRegistry, source));
    }

    @Override
    public final boolean accepts(ClientState connectionClient) {
        // The answer depends only on the config's autoResolve; the client argument is ignored.
        return callConfig.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientState connectionClient) {
        // Returns the config's array itself, so any change to it is seen by later callers.
        return this.callConfig.features;
    }
}
