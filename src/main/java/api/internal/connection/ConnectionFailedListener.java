package api.internal.connection;

import com.google.android.gms.common.ConnectionResult;

/**
 * Listener for connection failures.
 */
public interface ConnectionFailedListener {
   /** Called when there was an error connecting the client to the service. */
   public abstract void onConnectionFailed(ConnectionResult result);
}
