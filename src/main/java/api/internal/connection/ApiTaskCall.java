/*
 * Base for calls that finish through a taskSource. Both failure paths hand their error to
 * taskSource.c, and a Status is wrapped in an ApiException first. runCall wraps the subclass's
 * doRun so that every exception it raises ends in the task.
 */
package api.internal.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class ApiTaskCall extends FeatureFilter {
    public final wa.j_2 taskSource;

    public ApiTaskCall(int callId, wa.j_2 taskSource) {
        super(callId);
        this.taskSource = taskSource;
    }

    @Override
    public final void failWithStatus(Status status) {
        taskSource.c(new ApiException(status));
    }

    @Override
    public final void failWithException(RuntimeException exception) {
        taskSource.c(exception);
    }

    public abstract void doRun(ConnectionClient connectionClient);

    @Override
    public final void runCall(ConnectionClient connectionClient) throws DeadObjectException {
        try {
            // doRun declares no remote exceptions, this keeps the handlers below legal
            if (false) {
                throw (DeadObjectException) null;
            }
            doRun(connectionClient);
        } catch (DeadObjectException deadObjectException) {
            failWithStatus(ApiCall.statusFromRemote(deadObjectException));
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            failWithStatus(ApiCall.statusFromRemote(remoteException));
        } catch (RuntimeException runtimeException) {
            // Runtime errors skip the Status wrapping and reach the task unchanged.
            taskSource.c(runtimeException);
        }
    }
}
