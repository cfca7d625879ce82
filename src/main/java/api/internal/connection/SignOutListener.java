/*
 * Holds the ConnectionClient that DisconnectRunnable reads to reach the apiClient it disconnects.
 */
package api.internal.connection;

public final class SignOutListener implements com.google.android.gms.common.internal.b_2.e_2 {
    public final ConnectionClient client;

    public SignOutListener(ConnectionClient connectionClient) {
        client = connectionClient;
    }
}
