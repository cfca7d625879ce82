/*
 * Completes a measurement service connection on whichever thread runs it. Under the connection's
 * monitor it clears the connecting flag, then, unless the client is already connected, attaches
 * the service, notifies the client and drains its queued work.
 */
package api.internal.connection;

import measurement.MeasurementService;
import measurement.MeasurementServiceClient;
import measurement.MeasurementServiceConnection;

public final class ServiceConnectedRunnable implements Runnable {
   public final Object serviceHolder;
   public final Object connection;

   public ServiceConnectedRunnable(MeasurementServiceConnection serviceHolder, MeasurementService connection) {
      this.connection = connection;
      this.serviceHolder = serviceHolder;
   }

   @Override
   public final void run() {
      synchronized ((MeasurementServiceConnection) serviceHolder) {
         ((MeasurementServiceConnection) serviceHolder).connecting = false;
         if (((MeasurementServiceConnection) serviceHolder).client.isConnected()) {
            // An already-connected client keeps its existing service, though connecting has
            // already been cleared.
            return;
         }
         ((MeasurementServiceConnection) serviceHolder).client.getLogger().verbose.log("Connected to remote service");
         MeasurementServiceClient client = ((MeasurementServiceConnection) serviceHolder).client;
         MeasurementService service = (MeasurementService) connection;
         client.checkState();
         com.google.android.gms.common.internal.n_2.i(service);
         client.service = service;
         // The service is set before onServiceConnected and processQueue, so both run with it
         // attached.
         client.onServiceConnected();
         client.processQueue();
      }
   }
}
