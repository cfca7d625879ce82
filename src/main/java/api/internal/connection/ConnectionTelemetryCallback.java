/*
 * When a task finishes, builds one telemetry record for the call and posts it to the
 * GoogleApiManager handler as message 18. onComplete gives up unless the manager is connected, the
 * global config is absent or has its w flag set, a client state exists for clientKey, and that
 * client is a b_2. findTelemetryConfig then filters further by the client's own configuration. The
 * record holds the request id, a status and error code taken from the task outcome, and timing
 * values that are filled in only while timing collection stays enabled.
 */
package api.internal.connection;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;

import common.ConnectionResult;
import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Reports connection telemetry to the {@link GoogleApiManager} when a task completes.
 */
public final class ConnectionTelemetryCallback implements OnCompleteListener {
   public final GoogleApiManager googleApiManager;
   public final int requestId;
   public final BooleanHashHelper clientKey;
   /**
    * A value of 0 or less turns off timing collection for this record.
    */
   public final long timeoutMillis;
   /**
    * The elapsed time sent is elapsedRealtime minus this value, so it is meaningful only when it
    * was read from that same clock.
    */
   public final long startTimeMillis;

   @VisibleForTesting
   public ConnectionTelemetryCallback(GoogleApiManager googleApiManager, int requestId,
         BooleanHashHelper clientKey, long timeoutMillis, long startTimeMillis) {
      this.googleApiManager = googleApiManager;
      this.requestId = requestId;
      this.clientKey = clientKey;
      this.timeoutMillis = timeoutMillis;
      this.startTimeMillis = startTimeMillis;
   }

   /**
    * Returns the client's telemetry configuration only when it exists, has w set, admits
    * requestId, and clientState.version is below its z; otherwise null, which makes onComplete
    * drop the record.
    */
   public static com.google.android.gms.common.internal.d_2 findTelemetryConfig(ClientState clientState,
         com.google.android.gms.common.internal.b_2 baseGmsClient, int requestId) {
      com.google.android.gms.common.internal.d_2 telemetryConfiguration =
            baseGmsClient.getTelemetryConfiguration();

      if (telemetryConfiguration == null || !telemetryConfiguration.w) {
         return null;
      }

      int[] allowedConnectionMethods = telemetryConfiguration.y;
      // An allow list, when present, takes precedence and the deny list A is ignored; for example
      // y = {3, 7} admits request 7 and rejects 5.
      if (allowedConnectionMethods != null) {
         boolean isValidMethod = false;
         for (int i = 0; i < allowedConnectionMethods.length; i++) {
            if (allowedConnectionMethods[i] == requestId) {
               isValidMethod = true;
               break;
            }
         }
         if (!isValidMethod) {
            return null;
         }
      } else {
         // Without an allow list, any requestId found in A is rejected, and a null A admits every
         // request.
         int[] disallowedConnectionMethods = telemetryConfiguration.A;
         if (disallowedConnectionMethods != null) {
            for (int i = 0; i < disallowedConnectionMethods.length; i++) {
               if (disallowedConnectionMethods[i] == requestId) {
                  return null;
               }
            }
         }
      }

      // For example, with z = 5 a client version of 4 returns the config while a version of 5
      // returns null.
      if (clientState.version < telemetryConfiguration.z) {
         return telemetryConfiguration;
      }
      return null;
   }

   @Override
   public final void onComplete(Task task) {
      int errorCode;
      int statusCode;

      if (!googleApiManager.isConnected()) {
         return;
      }

      com.google.android.gms.common.internal.p_2 config =
            com.google.android.gms.common.internal.o_2.a().a;

      if (config != null && !config.w) {
         return;
      }

      ClientState clientState = (ClientState) googleApiManager.clientKey.get(clientKey);

      if (clientState == null) {
         return;
      }

      com.google.android.gms.common.api.a_2.e_2 client = clientState.client;

      if (!(client instanceof com.google.android.gms.common.internal.b_2)) {
         return;
      }

      com.google.android.gms.common.internal.b_2 baseGmsClient =
            (com.google.android.gms.common.internal.b_2) client;
      int method = baseGmsClient.getGCoreServiceId();

      long finalTimeoutMillis;
      long responseTimeMillis;
      int responseElapsedTimeMillis;

      // Timing is collected only for a positive timeout; the global x flag can turn it off, and
      // the per-client x flag below replaces that result.
      boolean collectForAllStatuses = timeoutMillis > 0;
      // Defaults used when no global config exists: rate 100, no invocation limit value, and a
      // 5000 ms period.
      int statsSamplingRate = 100;
      int maxMethodInvocationsLogged = 0;
      int samplingPeriodMillis = 5000;

      if (config != null) {
         collectForAllStatuses &= config.x;
         statsSamplingRate = config.z;
         maxMethodInvocationsLogged = config.v;
         samplingPeriodMillis = config.y;

         // Per-client filtering applies only to a client that has connection info and is not
         // connecting; a null configuration drops the whole record.
         if (baseGmsClient.hasConnectionInfo() && !baseGmsClient.isConnecting()) {
            com.google.android.gms.common.internal.d_2 configuration =
                  findTelemetryConfig(clientState, baseGmsClient, requestId);
            if (configuration == null) {
               return;
            }
            collectForAllStatuses = configuration.x && timeoutMillis > 0;
            statsSamplingRate = configuration.z;
         }
      }

      // Success gives status 0 and error 0; cancellation gives status 100 and error -1; a b_2
      // exception gives its status code and its connection error code, or -1; any other failure
      // gives status 101 and error -1.
      if (task.isSuccessful()) {
         errorCode = 0;
         statusCode = 0;
      } else if (task.isCanceled()) {
         errorCode = -1;
         statusCode = 100;
      } else {
         Exception exception = task.getException();
         if (exception instanceof com.google.android.gms.common.api.b_2) {
            com.google.android.gms.common.api.b_2 baseException =
                  (com.google.android.gms.common.api.b_2) exception;
            Status status = baseException.v;
            statusCode = status.v;
            ConnectionResult connectionResult = status.y;
            errorCode = connectionResult != null ? connectionResult.errorCode : -1;
         } else {
            statusCode = 101;
            errorCode = -1;
         }
      }

      if (collectForAllStatuses) {
         finalTimeoutMillis = timeoutMillis;
         responseTimeMillis = System.currentTimeMillis();
         long responseElapsedTime = SystemClock.elapsedRealtime();
         // The elapsed milliseconds are narrowed to int.
         responseElapsedTimeMillis = (int) (responseElapsedTime - startTimeMillis);
      } else {
         // Without timing collection the timeout and response time are sent as 0 and the elapsed
         // time as -1.
         finalTimeoutMillis = 0L;
         responseTimeMillis = 0;
         responseElapsedTimeMillis = -1;
      }

      com.google.android.gms.common.internal.l_2 payload =
            new com.google.android.gms.common.internal.l_2(
                  requestId, statusCode, errorCode, finalTimeoutMillis,
                  responseTimeMillis, null, null,
                  method, responseElapsedTimeMillis);

      Handler handler = googleApiManager.handler;
      // The record goes out with the invocation limit and period from the global config and the
      // sampling rate, which a per-client configuration may have replaced.
      handler.sendMessage(handler.obtainMessage(
            18, new TelemetryPayload(
               payload,
               maxMethodInvocationsLogged,
               samplingPeriodMillis,
               statsSamplingRate)));
   }
}
