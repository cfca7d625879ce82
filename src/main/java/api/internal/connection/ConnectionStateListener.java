/*
 * Turns connection-state changes into message code 1 on the manager's handler, with the boolean
 * boxed as the payload, so they are handled on that handler's thread.
 */
package api.internal.connection;

import android.os.Handler;

public final class ConnectionStateListener implements StateMonitor.Listener {
    public final GoogleApiManager manager;

    public ConnectionStateListener(GoogleApiManager googleApiManager) {
        manager = googleApiManager;
    }

    @Override
    public final void onConnectionChanged(boolean signedIn) {
        Handler handler = manager.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(signedIn)));
    }
}
