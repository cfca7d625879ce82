/*
 * Runnable that defers client.dispatchCallback(callbackId) to whichever thread runs it.
 */
package api.internal.connection;

public final class ClientCallbackRunnable implements Runnable {
    public final int callbackId;
    public final ConnectionClient client;

    public ClientCallbackRunnable(ConnectionClient client, int i) {
        this.client = client;
        this.callbackId = i;
    }

    @Override
    public final void run() {
        // The id is fixed at construction, so each runnable dispatches exactly one callback id.
        client.dispatchCallback(callbackId);
    }
}
