/*
 * Call with id 4 that looks up and removes the registration stored under featureKey in the
 * client's registrations. With no registration, accepts returns false, getRequiredFeatures returns
 * null, and doRun completes the task through taskSource.d(Boolean.FALSE). markCompleted records
 * nothing, so failAll never reaches this task.
 */
package api.internal.connection;

import com.google.android.gms.common.Feature;

public final class RemoveListenerCall extends ApiTaskCall {
    public final ListenerHolder.ListenerKey featureKey;

    public RemoveListenerCall(ListenerHolder.ListenerKey key, wa.j_2 taskSource) {
        super(4, taskSource);
        featureKey = key;
    }

    @Override
    public final void markCompleted(PendingResultRegistry pendingResultRegistry, boolean z) {
    }

    @Override
    public final boolean accepts(ClientState connectionClient) {
        RegistrationHolder registrationHolder = (RegistrationHolder) connectionClient.registrations.get(featureKey);
        if (registrationHolder != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientState connectionClient) {
        RegistrationHolder registrationHolder = (RegistrationHolder) connectionClient.registrations.get(featureKey);
        if (registrationHolder != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void doRun(ConnectionClient connectionClient) {
        // Removal happens inside doRun, so ApiTaskCall.runCall routes any RuntimeException raised
        // here to the task.
        RegistrationHolder registrationHolder = (RegistrationHolder) connectionClient.registrations.remove(featureKey);
        if (registrationHolder != null) {
            throw null;
        }
        taskSource.d(Boolean.FALSE);
    }
}
