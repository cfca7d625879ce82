/*
 * When run, disconnects the SignOutListener client's apiClient with a reason string.
 */
package api.internal.connection;

public final class DisconnectRunnable implements Runnable {
    public final SignOutListener owner;

    public DisconnectRunnable(SignOutListener signOutListener) {
        owner = signOutListener;
    }

    @Override
    public final void run() {
        com.google.android.gms.common.api.a_2.e_2 apiClient = owner.client.apiClient;
        // The reason is the runtime class name followed directly by " disconnecting because it was
        // signed out.", whose leading space separates the two.
        apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
