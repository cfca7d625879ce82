/*
 * Status listener that removes its pending result from the owning registry when that result
 * completes, whatever the status, so finished results do not stay in pendingResults.
 */
package api.internal.connection;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements PendingResult.StatusListener {

   public final BasePendingResult result;
   public final PendingResultRegistry owner;

   public PendingResultRemover(PendingResultRegistry owner, BasePendingResult result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public final void onComplete(Status status) {
      owner.pendingResults.remove(result);
   }
}
